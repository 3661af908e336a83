/*
 * Lays out the sign-in screen as one vertical column: a colored header band, a logo overlapping
 * it, a title, a subtitle, and then the phone input, forgot-password, terms and code-button
 * sections. The screen reads its LoginViewModel from the current ViewModelStoreOwner and shares it
 * with phoneNumberInput.
 */
package app.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.providerState
import app.ui.theme.typographyState
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.login.viewmodel.LoginViewModel

@Composable
fun loginContent(model: LoginViewModel = viewModel()) {

    // Children are stacked top to bottom in declaration order, so reordering these calls changes
    // the on-screen order.
    Column(modifier = Modifier.fillMaxSize()) {

        // Colored header band behind the logo
        Box(
            modifier = Modifier
                .background(colorResource(providerState.current.primaryColor()))
                .height(128.dp)
        )

        // offset moves only where the logo is drawn, not the space it takes in the column. The
        // 70dp logo is raised by 35dp, half its size, so it straddles the header's lower edge. Its
        // full 70dp slot stays in the layout, which leaves a 35dp visual gap below it before the
        // 16dp spacer.
        Image(
            painter = painterResource(R.drawable.ic_login_logo),
            contentDescription = "",
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .size(70.dp)
                .offset(y = (-35).dp)
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.login_sign_in_mobile_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = colorResource(providerState.current.primaryColor()),
            style = typographyState.current.titleStyle.copy(fontWeight = FontWeight.Bold)
        )

        // The subtitle is chosen from model.isRefreshing on each composition. When the flag is
        // true it shows the already-have-password text, otherwise the sign-in subtitle.
        Text(
            text = if (model.isRefreshing)
                stringResource(R.string.login_already_have_passoword_title)
            else
                stringResource(R.string.login_sign_in_mobile_subtitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = colorResource(providerState.current.secondaryColor()),
            style = typographyState.current.subtitleStyle
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Called without an argument, so it resolves the same view model as this screen through
        // viewModel().
        phoneNumberInput()

        Spacer(modifier = Modifier.height(16.dp))

        LoginForgotPassword()

        TermsContent()

        LoginCodeButton()
    }
}
