/*
 * Lays out the withdraw page as a single vertically scrolling column. From top to bottom it shows
 * the worker's current income, a withdraw title and a centered stc pay logo, then the phone,
 * other-number, amount and transfer widgets, and finally IncomeScreen's confirm button. Fixed
 * spacers of 4 to 16 dp separate the blocks. Only the income title reads data directly; every
 * other child is called without arguments.
 */
package app.income.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.support2.AppTheme
import app.support2.LocalColorScheme
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel

/**
 * The default viewModel() gives the owner-scoped UserViewModel, and only workerDetails.income is
 * read from it here.
 */
@Composable
fun WithdrawContent(userViewModel: UserViewModel = viewModel()) {

    // The Context is taken during composition so the income value can be formatted into the title
    // with getString.
    val context = LocalContext.current
    // fillMaxSize comes before padding, so the 16 dp vertical padding sits inside the full size.
    // verticalScroll then lets the whole page, including the bottom button, scroll when it is
    // taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // workerDetails is nullable, so the title stays empty until it loads.
        Text(
            text = userViewModel.workerDetails.value?.income?.let {
                // A null income also skips this and leaves the title empty. For example, an income
                // of 250 becomes the format argument of income_current_value_title.
                context.getString(
                    R.string.income_current_value_title,
                    it
                )
            } ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = colorResource(id = LocalColorScheme.current.primary()),
            style = AppTheme.typographyState.current.body,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.income_withdraw_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = colorResource(id = LocalColorScheme.current.primary()),
            style = AppTheme.typographyState.current.subtitle1,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The Box takes the full width so that Alignment.Center centers the logo horizontally,
        // while the Column aligns its other children to the start.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_stcpay),
                contentDescription = "",
                modifier = Modifier.align(Alignment.Center)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        IncomePhoneWidget()
        Spacer(modifier = Modifier.height(4.dp))
        IncomeWithdrawAnotherNumberWidget()
        Spacer(modifier = Modifier.height(8.dp))
        IncomeAmountTextFieldWidget()
        Spacer(modifier = Modifier.height(8.dp))
        incomeTransfer()
        Spacer(modifier = Modifier.height(16.dp))
        IncomeScreen()
    }
}
