/*
 * Loads ads for an AdsViewModel by collecting the repository API's ads flow in viewModelScope and
 * mapping it onto uiState: Idle when collection starts, Failed with the exception if the flow
 * throws, and Succeeded with each emitted response.
 */
package app.ads.flow

import androidx.lifecycle.viewModelScope
import com.pridefen.fanniapp.worker.ads.viewmodel.AdsViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resource.Resource
import resource.ResourceStatus

fun getAds(viewModel: AdsViewModel){
    viewModel.viewModelScope.launch {
        viewModel.repository.api.getAds()
            .onStart {
                viewModel.uiState.value = Resource(ResourceStatus.Idle)
            }
            .catch { e ->
                viewModel.uiState.value= Resource(
                    ResourceStatus.Failed,
                    exception=e)
            }
            .collect { response ->
                viewModel.uiState.value= Resource(
                    ResourceStatus.Succeeded,
                    data=response)
            }

    }

}
