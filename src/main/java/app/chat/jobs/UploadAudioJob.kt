/*
 * Uploads an audio file to a path built from the chat id and reports the outcome through the view
 * model's navEvents as a Resource. The start step sets Idle and the error handler stores Failed
 * with the throwable. The collector sets Succeeded with each string the upload emits.
 */
package app.chat.jobs

import android.net.Uri
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

class UploadAudioJob(
    private val viewModel: ChatViewModel,
    private val chatId: String,
    private val audioUri: Uri
) {
    suspend operator fun invoke() {
        // The file goes under "chats/" plus chatId with a fixed audio/mp3 type. Because catch
        // follows onStart, a failure in the start step also ends as Failed, while one in the
        // collector propagates.
        viewModel.audioRepository.api.uploadFile("chats/$chatId", audioUri, "audio/mp3")
            .onStart { UploadAudioStartCoroutine(viewModel).invoke() }
            .catch { error -> UploadAudioErrorHandler(viewModel,error).invoke() }
            .collect(UploadAudioCollector(viewModel))
    }


    class UploadAudioStartCoroutine(private val viewModel: ChatViewModel){
        operator fun invoke(){
            viewModel.navEvents.value = Resource(ResourceStatus.Idle)
        }
    }

    class UploadAudioErrorHandler(private val viewModel: ChatViewModel,private val error:Throwable){
        operator fun invoke(){
            viewModel.navEvents.value = Resource(ResourceStatus.Failed, exception = error)
        }
    }

    class UploadAudioCollector(private val viewModel: ChatViewModel): FlowCollector<String>{
        override suspend fun emit(value: String) {
            viewModel.navEvents.value = Resource(ResourceStatus.Succeeded, value)
        }
    }
}
