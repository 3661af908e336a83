/*
 * Collects the repository's motivations flow into motivationsState, setting Idle when collection
 * starts, Failed with the throwable if the upstream flow throws, and Succeeded carrying each
 * emitted response; suspends until the flow completes.
 */
package motivations

import com.pridefen.fanniapp.worker.motivations.viewmodel.MotivationsViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus.Failed
import resource.ResourceStatus.Idle
import resource.ResourceStatus.Succeeded

suspend fun MotivationsViewModel.getMotivations(){
    motivationRepository.dataSource.getMotivations().onStart {
        motivationsState.value = Resource(Idle)
    }.catch { throwable->
        motivationsState.value = Resource(Failed, exception = throwable)
    }.collect { response->
        motivationsState.value = Resource(Succeeded, data = response)
    }
}
