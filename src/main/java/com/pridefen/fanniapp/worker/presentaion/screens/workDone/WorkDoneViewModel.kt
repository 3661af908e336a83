/*
 * Keeps the worker's service items in LiveData and marks one done by its code. The matching item
 * is copied with state 1, an empty comment and selection cleared, then swapped into the list.
 * Lookup and replacement both match on code.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.workDone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pridefen.fanniapp.worker.data.model.ServiceWorkItem

import core.main.base.common.domain.usecase.config.GetConfigsUseCase

import javax.inject.Inject

class WorkDoneViewModel @Inject constructor(val getConfigsUseCase: GetConfigsUseCase) : ViewModel() {
    val workItems = MutableLiveData<List<ServiceWorkItem>?>()

    val workItemsData: LiveData<List<ServiceWorkItem>?> = workItems

    private val badgeCount = MutableLiveData<Int?>()

    val badgeCountData: LiveData<Int?> = badgeCount

    val completedItems = MutableLiveData<List<ServiceWorkItem>>()

    val completedItemsData: LiveData<List<ServiceWorkItem>> = completedItems


    /**
     * Returns the first item whose code matches, or null when the list is unset or has no match.
     */
    fun findItemByCode(errorCode: String): ServiceWorkItem ?{
        return workItems.value?.find { it.code == errorCode }

    }
    fun completeWorkItem(workItemCode :String){
        var serviceWorkItem: ServiceWorkItem? = findItemByCode(workItemCode)
        serviceWorkItem = serviceWorkItem?.copy(state = 1, comment = "", isSelected = false)
        if (serviceWorkItem != null) {
            replaceWorkItem(serviceWorkItem)
        }

    }
        fun replaceWorkItem(newItem: ServiceWorkItem){
            // Every item with the same code is replaced, and a null list stays null. Assigning
            // value publishes a new list, so this must run on the main thread.
            workItems.value = workItems.value?.map {
                if (it.code == newItem.code) newItem else it
            }
        }

    }
