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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import app.user.AccountUseCase as ZalriVelRepository
import app.user.UserStatusUseCase as ZalriVelStore

@HiltViewModel
class ZalriVelViewModel @Inject constructor(
    val zalriVelRepository: ZalriVelRepository,
    val zalriVelStore: ZalriVelStore
) : ViewModel() {

    val resourceState = MutableStateFlow(Resource<Any>(state = ResourceStatus.Loading))
    val statusState = MutableStateFlow(Resource<Any>(state = ResourceStatus.Loading))

    // The screens read the save's state (resourceState) and the uploads' state (statusState)
    // under these names. Both start in Loading, which their screen states ignore.
    val updateState get() = resourceState
    val updateResidenceState get() = resourceState
    val photoUploadState get() = statusState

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

    // The nine fields in ResidenceRequestEntity's order, under the names the updater and the
    // form's widgets use for them.
    val nationality get() = text1
    val country get() = text1
    val residenceType get() = text2
    val workType get() = text2
    val sponsorName get() = text3
    val careerAccordingToResidence get() = text4
    val occupation get() = text4
    val secondName get() = text4
    val organizationName get() = text5
    val employer get() = text5
    val workplace get() = text5
    val identityImageUrl get() = text6
    val residencePhoto get() = text6
    val sponsorNumber get() = text6
    val commercialLicenseImageUrl get() = text7
    val commercialLicenseImage get() = text7
    val termsUrl get() = text8
    val termsAndConditionsFile get() = text8
    val sponsorPhoneNumber get() = text9
    val firstName get() = text9

    /**
     * The work runs in viewModelScope, so it is cancelled when the ViewModel is cleared. fileName
     * may be null and is passed on unchanged.
     */
    fun saveZalriVel(uri: Uri, fileName: String?) {
        viewModelScope.launch {
            processZalriVel(uri = uri, fileName = fileName)
        }
    }

    // The three document uploads of the form, each named after its file.
    fun uploadFile(uri: Uri, fileName: String?) = saveZalriVel(uri, fileName)
    fun uploadImage(uri: Uri, fileName: String?) = saveZalriVel(uri, fileName)
    fun uploadPhoto(uri: Uri, fileName: String?) = saveZalriVel(uri, fileName)

    /**
     * Uploads the picked image to storage under fileName's folder and keeps its URL in the field
     * that document fills: the terms letter, the commercial license or the residence photo.
     */
    private suspend fun processZalriVel(uri: Uri, fileName: String?) {
        zalriVelStore.repository.uploadFile("$fileName", uri, "image/jpeg")
            .onStart { statusState.value = Resource(ResourceStatus.Idle) }
            .catch { statusState.value = Resource(ResourceStatus.Failed, exception = it) }
            .collect { url ->
                when (fileName) {
                    "terms_and_conditions" -> termsUrl.value = url
                    "commercial_license" -> commercialLicenseImageUrl.value = url
                    else -> identityImageUrl.value = url
                }
                statusState.value = Resource(ResourceStatus.Succeeded, url)
            }
    }
}
