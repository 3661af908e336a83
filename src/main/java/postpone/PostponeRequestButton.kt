package postpone

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.requests.postpone.base.viewmodel.PostponeRequestsViewModel
import locale.CoroutineUtils
import v.g2_2

@Composable
fun RequestButton(
    model: PostponeRequestsViewModel = viewModel()
) {
    // Read at composition. A click does nothing if the selected request or its id is null.
    val postponeRequest = model.selectedRequest
    val buttonShape = b0.h_2.b(16.dp)
    val buttonColor = ButtonDefaults.buttonColors(

        backgroundColor = q1.b_2.a(ProviderHolder.colorScheme.current.buttonColor())
    )
    val buttonModifierBase = a1.c_2.W(
        g2_2.e(Modifier),
        16.dp
    )
    Button(
        onClick = {
            val postponeRequestEntity = postponeRequest ?: return@Button
            val requestId = postponeRequestEntity.id ?: return@Button
            with(model){
                // Both jobs launch separately on the model's scope, so the refresh and the
                // single-request load may finish in either order.
                CoroutineUtils.o0(CoroutineUtils.d0(model), null, 0, { refreshRequests(model) }, 3)
                CoroutineUtils.o0(CoroutineUtils.d0(model), null, 0, { loadRequest(model, requestId) }, 3)
            }
        },
        modifier = buttonModifierBase,
        shape = buttonShape,
        colors = buttonColor,
        content = PostponeButtonHolder.buttonContent
    )
}
