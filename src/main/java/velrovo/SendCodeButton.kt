/*
 * Full-width button that confirms the recharge transaction using the shared view model, enabled
 * only while codeInput is non-empty.
 */
package velrovo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import com.pridefen.fanniapp.worker.payment.recharge.base.viewmodel.RechargeViewModel
import payment.recharge.coroutine.confirmTransaction
import kotlinx.coroutines.launch
import app.support2.ProviderHolder

@Composable
fun SendCodeButton(
    viewModel: RechargeViewModel = hiltViewModel()
) {
    // Derived from codeInput on each composition; any non-empty text, even one character, enables
    // the button, with no length or digit check here.
    val isEnabled = viewModel.codeInput.value.isNotEmpty()

    // confirmTransaction runs in viewModelScope, so it continues if this composable leaves
    // composition and is cancelled when the view model is cleared.
    Button(
        onClick = { viewModel.viewModelScope.launch { viewModel.confirmTransaction() } },
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        enabled = isEnabled,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(ProviderHolder.providerState.current.primary())
        ),
        content = buttonContent
    )
}
