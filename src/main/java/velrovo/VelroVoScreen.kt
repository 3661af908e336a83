/*
 * Lays out the confirmation screen: a centred title that embeds the entered amount, then the code
 * field and the send button, stacked in a scrolling column. The inner composables call
 * hiltViewModel() with no argument, so they rely on resolving the same RechargeViewModel as this
 * screen to share amountInput and codeInput.
 */
package velrovo

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.pridefen.fanniapp.worker.payment.recharge.base.viewmodel.RechargeViewModel
import com.pridefen.fanniapp.worker.R
import app.support2.AppTheme
import app.support2.ProviderHolder

@Composable
fun VelroVoScreen(
    viewModel: RechargeViewModel = hiltViewModel()
) {
    // Requires the local context to be an Activity; any other Context makes this cast throw
    // ClassCastException.
    val context = LocalContext.current as Activity
    // Formats the title string with amountInput.value as its argument, so the amount typed earlier
    // appears in the title; it is rebuilt on each recomposition.
    val title = context.getString(
        R.string.recharge_confirmation_code_sent_title,
        viewModel.amountInput.value
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = colorResource(ProviderHolder.providerState.current.primary()),
            textAlign = TextAlign.Center,
            style = AppTheme.typographyState.current.title
        )
        Spacer(modifier = Modifier.height(16.dp))

        // 1. Input Box area (TextField)
        RechargeCodeInput()
        Spacer(modifier = Modifier.height(16.dp))

        // 2. Send Button
        SendCodeButton()
    }
}
