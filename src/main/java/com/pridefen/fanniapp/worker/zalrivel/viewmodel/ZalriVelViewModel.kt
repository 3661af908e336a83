package com.pridefen.fanniapp.worker.zalrivel.viewmodel

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import resource.Resource
import resource.ResourceStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ZalriVelViewModel @Inject constructor(
    val zalriVelRepository: ZalriVelRepository,
    val zalriVelStore: ZalriVelStore
) : ViewModel() {

    val resourceState = MutableStateFlow(Resource<Any>(state = ResourceStatus.Loading))
    val statusState = MutableStateFlow(Resource<Any>(state = ResourceStatus.Loading))

    /**
     * Compose state: a write here recomposes any composable that reads the value.
     */
    val text1 = mutableStateOf("")
    val text2 = mutableStateOf("")
    val text3 = mutableStateOf("")
    val text4 = mutableStateOf("")
    val text5 = mutableStateOf("")
    val text6 = mutableStateOf("")
    val text7 = mutableStateOf("")
    val text8 = mutableStateOf("")
    val text9 = mutableStateOf("")

    /**
     * The work runs in viewModelScope, so it is cancelled when the ViewModel is cleared. fileName
     * may be null and is passed on unchanged.
     */
    fun saveZalriVel(uri: Uri, fileName: String?) {
        viewModelScope.launch {
            processZalriVel(uri = uri, fileName = fileName)
        }
    }
}
