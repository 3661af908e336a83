/*
 * Retry callback as a plain function object. Invoking it launches getMotivations in the view
 * model's scope and returns at once. The request is cancelled if the view model is cleared.
 */
package app.motivations.widget

import androidx.lifecycle.viewModelScope
import com.pridefen.fanniapp.worker.motivations.viewmodel.MotivationsViewModel
import kotlinx.coroutines.launch
import motivations.getMotivations

class MotivationsRetryAction(private val model: MotivationsViewModel): () -> Unit {
    override fun invoke() {
        model.viewModelScope.launch { model.getMotivations() }
    }

}
