/*
 * Uploads an image under the chat's path and mirrors the upload's lifecycle in the view model's
 * uiEvents, separate from the navEvents that audio uploads use. The state moves to Idle before the
 * upload starts and to Failed with the error if the flow throws. Each emitted string becomes a
 * Succeeded value.
 */
package app.chat.jobs

import android.net.Uri
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

class UploadImageJob(
    private val viewModel: ChatViewModel,
    private val chatId: String,
    private val imageUri: Uri) {
    suspend operator fun invoke() {
        // This upload uses userStore rather than audioRepository and sends image/jpeg. Each
        // emission replaces the previous uiEvents value, so only the latest string remains.
        viewModel.userStore.api.uploadFile("chats/$chatId", imageUri, "image/jpeg")
            .onStart { UploadImageStartCoroutine(viewModel).invoke() }
            .catch { error -> UploadImageErrorHandler(viewModel,error).invoke() }
            .collect(UploadImageCollector(viewModel))
    }

    class UploadImageStartCoroutine(private val viewModel: ChatViewModel){
        operator fun invoke(){
            viewModel.uiEvents.value = Resource(ResourceStatus.Idle)
        }
    }

    class UploadImageErrorHandler(private val viewModel: ChatViewModel,private val error:Throwable){
        operator fun invoke(){
            viewModel.uiEvents.value = Resource(ResourceStatus.Failed, exception = error)
        }
    }

    class UploadImageCollector(private val viewModel: ChatViewModel): FlowCollector<String>{
        override suspend fun emit(value: String) {
            viewModel.uiEvents.value = Resource(ResourceStatus.Succeeded, value)
        }
    }
}
