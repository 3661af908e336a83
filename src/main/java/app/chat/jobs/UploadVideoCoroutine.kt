/*
 * Uploads a video to chat storage and reports progress through the view model's alert events: Idle
 * on start, Failed with the exception if the flow throws, Succeeded with each emitted value.
 */
package app.chat.jobs

import android.net.Uri
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

class UploadVideoCoroutine(
    private val viewModel:ChatViewModel,
    private val fileName:String,
    private val videoUri:Uri
) {
    suspend fun upload(){
        // Storage paths are prefixed with "chats/", and the content type is always video/mp4.
        viewModel.messageStore.api.uploadFile("chats/${fileName}", videoUri,"video/mp4")
            .onStart {
                viewModel.alertEvents.value = Resource(ResourceStatus.Idle)
            }.catch {
                viewModel.alertEvents.value = Resource(ResourceStatus.Failed,exception = it)
            }.collect {
                viewModel.alertEvents.value = Resource(ResourceStatus.Succeeded,it)
            }
    }

}
