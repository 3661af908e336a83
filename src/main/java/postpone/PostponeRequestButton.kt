/*
 * Draws a full-width, rounded, scheme-colored button. When it is tapped while a selected request
 * with an id exists, it starts two coroutines in the view model's scope, one refreshing requests
 * and one loading that request.
 */
package postpone

import androidx.compose.material.Button
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.requests.postpone.base.viewmodel.PostponeRequestsViewModel
import kotlinx.coroutines.launch

@Composable
fun RequestButton(
    model: PostponeRequestsViewModel = viewModel()
) {
    // Read during composition, so the click handler acts on the request captured here.
    val postponeRequest = model.selectedRequest
    val buttonShape = RoundedCornerShape(16.dp)
    val buttonColor = ButtonDefaults.buttonColors(

        backgroundColor = colorResource(ProviderHolder.colorScheme.current.buttonColor())
    )
    val buttonModifierBase = Modifier.fillMaxWidth().padding(16.dp)
    Button(
        onClick = {
            val postponeRequestEntity = postponeRequest ?: return@Button
            val requestId = postponeRequestEntity.id ?: return@Button
            with(model){
                // The two launches are independent, so the refresh and the load run concurrently
                // in no fixed order. They are tied to the view model's scope rather than to this
                // composable.
                viewModelScope.launch { refreshRequests(model) }
                viewModelScope.launch { loadRequest(model, requestId) }
            }
        },
        modifier = buttonModifierBase,
        shape = buttonShape,
        colors = buttonColor,
        content = PostponeButtonHolder.buttonContent
    )
}
