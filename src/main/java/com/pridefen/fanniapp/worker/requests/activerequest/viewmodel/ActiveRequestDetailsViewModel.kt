/*
 * Holds the state of an active request's details screen: the chosen request, the work items its
 * field offers, and a cost estimate for the selected items. getCostEstimation needs request to be
 * set first. It loads configurations, picks the work list for the request's field, and puts the
 * request's own items first, marked selected with their amounts. It then calls loadCostEstimation,
 * which sends the selected items to the estimation api and writes the returned costs back into
 * selectedItems. The screen observes selectedItems and costEstimationState, and findItem and
 * updateItem read and replace entries in selectedItems by code.
 */
package com.pridefen.fanniapp.worker.requests.activerequest.viewmodel

import android.net.Uri
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.config3.ServiceWorkItem
import app.configusecases.ConfigRepository
import app.entity.FenranoRequestEntity
import app.entity.MaintenanceItemEntity
import app.requests.CancelPostponeApi
import app.requests.CancelRequestUseCase
import app.user.UserStatusUseCase
import requestdetails.UploadImageRunner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resource.Resource
import resource.ResourceStatus

class ActiveRequestDetailsViewModel(
    val requestRepository: AnalyticsTracker,
    val costRepository: ConfigRepository,
    val catalogRepository: CancelPostponeApi,
    val estimationRepository: CancelRequestUseCase,
    val costCalculator: UserStatusUseCase
) : ViewModel() {
    /**
     * Set by onShowDetailsClicked; getCostEstimation returns at once while this is null.
     */
    var request: FenranoRequestEntity? = null
    var imageUri: Uri? = null

    val estimateState = MutableStateFlow<Resource<Any>>(Resource(ResourceStatus.Loading))

    val saveState = MutableStateFlow<Resource<String>>(
        Resource(
            ResourceStatus.Loading
        )
    )

    /**
     * Goes Idle when a configuration or estimate flow starts and Failed with the exception on
     * error. It becomes Succeeded after an estimate arrives, or at once when there is nothing to
     * estimate.
     */
    val costEstimationState = MutableStateFlow<Resource<Any>>(Resource(ResourceStatus.Loading))

    /**
     * Null until the configurations arrive, or when the request's field has no work list.
     */
    val selectedItems = MutableStateFlow<List<ServiceWorkItem>?>(null)

    val messages = mutableStateListOf<String>()

    val note = mutableStateOf("")
    val comment = mutableStateOf("")

    /** The uploaded invoice image URLs (the thumbnails' list): the same list as [messages]. */
    val pendingUploads get() = messages

    /** Whether an amount field is being edited; the wage field's Done key ends it. */
    val isEditing = mutableStateOf(false)

    fun setEditing(editing: Boolean) {
        isEditing.value = editing
    }

    /** Uploads an invoice image; its URL joins [messages] when saveState succeeds. */
    fun uploadImage(uri: Uri) {
        viewModelScope.launch { UploadImageRunner(this@ActiveRequestDetailsViewModel, uri).run() }
    }

    /** Keeps [details] as the request the details screen shows, then calls [onClick]. */
    fun onShowDetailsClicked(details: FenranoRequestEntity, onClick: (() -> Unit)?) {
        request = details
        onClick?.invoke()
    }

    fun getCostEstimation() {
        val r = request ?: return
        // Clears the typed note, comment and uploaded image URLs so each new estimate starts with
        // empty inputs.
        note.value = ""
        comment.value = ""
        messages.clear()

        viewModelScope.launch {
            costRepository.api.getConfigurations(false)
                .onStart {
                    costEstimationState.value = Resource(ResourceStatus.Idle)
                }
                .catch {
                    costEstimationState.value = Resource(ResourceStatus.Failed, exception = it)
                }
                .collect {
                    val workList = it?.enums?.allServicesWithWorkList

                    // Any field not listed gives null, so selectedItems becomes null and
                    // loadCostEstimation reports Succeeded without calling the api; every listed
                    // item starts with quantity 1.
                    val workItems: List<ServiceWorkItem>? = when (r.field) {
                        "water-saving" -> workList?.waterSavingWorkList
                        "construction" -> workList?.constructionWorkList
                        "air-conditioning" -> workList?.airConditioningWorkList
                        "plumbing" -> workList?.plumbingWorkList
                        "furniture-upholstery" -> workList?.furnitureUpholsteryWorkList
                        "parquet" -> workList?.parquetWorkList
                        "furniture-transportation" -> workList?.furnitureTransportationWorkList
                        "satellite-tv" -> workList?.satelliteWorkList
                        "elevadores" -> workList?.elevatorsWorkList
                        "carpentry" -> workList?.carpentryWorkList
                        "paved" -> workList?.pavedWorkList
                        "home-appliances" -> workList?.homeAppliancesWorkList
                        "cameras" -> workList?.camerasWorkList
                        "electrical" -> workList?.electricalWorkList
                        "cleaning" -> workList?.cleaningWorkList
                        "painting" -> workList?.paintingWorkList
                        "gypsum-board" -> workList?.gypsumBoardWorkList
                        "mobiles" -> workList?.mobilesWorkList
                        "aluminum" -> workList?.aluminumWorkList
                        else -> null
                    }?.map { item ->
                        item.copy(
                            quantity = 1
                        )
                    }

                    // Pairs each option group with the work item sharing its option code (null
                    // when none matches) and the group's amount; a request without option groups
                    // gives an empty list.
                    val selectedWorkItems = r.optionGroups?.map { optionGroup ->
                        workItems?.firstOrNull { item ->
                            item.code == optionGroup?.option?.code
                        } to optionGroup?.amount
                    } ?: emptyList()

                    // The request's items come first, in its order, followed by the remaining work items
                    val orderedItems = workItems
                        ?.subtract(selectedWorkItems.map { it.first }.toSet())
                        ?.toMutableList()
                    // Example: work items A, B, C and request groups for C then A give C, A, B,
                    // because subtract keeps the remaining items in order. Unmatched groups insert
                    // nulls here, which filterNotNull on the next step drops.
                    orderedItems?.addAll(0, selectedWorkItems.map { it.first })

                    selectedItems.value = orderedItems?.filterNotNull()

                    // Runs after selectedItems is assigned because updateItem maps over its
                    // current value; a null amount falls back to quantity 1.
                    selectedWorkItems.forEachIndexed { _, (item, quantity) ->
                        item?.code?.let { code ->
                            findItem(code)?.let {
                                updateItem(
                                    item = it.copy(
                                        selected = true,
                                        quantity = quantity ?: 1
                                    )
                                )
                            }
                        }
                    }

                    // Called inside collect, so each configuration emission rebuilds the list and
                    // requests a new estimate.
                    loadCostEstimation(r.id)
                }
        }
    }

    fun findItem(code: String): ServiceWorkItem? {
        // Returns the first item with this code, while updateItem replaces every item with it.
        return selectedItems.value?.find { it.code == code }
    }

    fun updateItem(item: ServiceWorkItem) {
        selectedItems.value = selectedItems.value?.map {
            if (it.code == item.code) item else it
        }
    }

    fun loadCostEstimation(id: String) {
        val selectedItems = selectedItems.value?.filter { item ->
            item.selected
        }

        val otherItem = selectedItems?.firstOrNull { item ->
            item.code == "other"
        }

        // No request is sent when nothing is selected, or when a selected "other" item has a blank
        // name; the state is still marked Succeeded so the screen stops waiting.
        if (selectedItems.isNullOrEmpty() || (otherItem != null && otherItem.otherWorkItemName.isNullOrBlank())) {
            costEstimationState.value = Resource(ResourceStatus.Succeeded)
            return
        }

        viewModelScope.launch {
            estimationRepository.api.getWorkDoneCostEstimation(
                requestId = id,
                maintenanceItems = selectedItems.filter { item ->
                    item.code != "other"
                }.map { item ->
                    MaintenanceItemEntity(
                        code = requireNotNull(item.code),
                        amount = item.quantity
                    )
                }
            )
            .onStart {
                costEstimationState.value = Resource(ResourceStatus.Idle)
            }
            .catch {
                costEstimationState.value = Resource(ResourceStatus.Failed, exception = it)
            }
            .collect { costs ->
                costEstimationState.value = Resource(ResourceStatus.Succeeded)

                // Rewrites the whole current list, read when results arrive, not only the selected
                // items. Example: cost 100 with costAfterDiscount 80 gives cost 80 and haveOffer
                // true. An item with no returned entry keeps its cost and gets haveOffer false,
                // since both sides are null.
                this@ActiveRequestDetailsViewModel.selectedItems.value = selectedItems.let {
                    this@ActiveRequestDetailsViewModel.selectedItems.value?.map { item ->
                        val cost = costs.firstOrNull { cost ->
                            cost.code == item.code
                        }

                        item.copy(
                            cost = cost?.costAfterDiscount ?: item.cost,
                            haveOffer = (cost?.costAfterDiscount != cost?.cost)
                        )
                    }
                }
            }
        }
    }

    fun clearItemNote(code: String) {
        // Unselects the item and resets its quantity and "other" name, doing nothing when no item
        // has this code; the estimate is not reloaded here.
        findItem(code)?.copy(
            otherWorkItemName = "",
            quantity = 1,
            selected = false
        )?.let {
            updateItem(it)
        }
    }
}
