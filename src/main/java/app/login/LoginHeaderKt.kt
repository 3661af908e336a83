/*
 * Builds the login screen as a single full-size Column read from top to bottom: a coloured band,
 * the logo, a title and subtitle, the phone field, then showLoginScreen and LoginSignupSection.
 * Colours are resource ids from LocalAppColors, turned into colours by colorResource, and text
 * styles come from LocalAppTypography. Each child's position follows from the sizes and spacers
 * placed before it.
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pridefen.fanniapp.worker.R
import app.support2.LocalAppColors
import app.support2.LocalAppTypography

@Composable
internal fun LoginHeader() {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        Box(
            modifier = Modifier
                .background(colorResource(id = LocalAppColors.current.primary))
                .height(128.dp),
        )
        // The logo overlaps the coloured band above it.
        Image(
            painter = painterResource(id = R.drawable.ic_login_logo),
            contentDescription = "",
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .size(70.dp)
                .offset(y = (-35).dp),
        )
        // The offset only moves where the logo is drawn, and it still takes its full 70 dp in the
        // column. The next item therefore starts below the logo's unshifted bottom, which leaves
        // 35 dp of empty space above this 16 dp spacer.
        Spacer(modifier = Modifier.height(16.dp))
        // The title keeps every value of the h1 style except the weight, which is replaced by
        // Bold.
        Text(
            text = stringResource(id = R.string.login_sign_in_mobile_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = colorResource(id = LocalAppColors.current.primary),
            style = LocalAppTypography.current.h1.copy(fontWeight = FontWeight.Bold),
        )
        Text(
            text = stringResource(id = R.string.login_sign_in_mobile_subtitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = colorResource(id = LocalAppColors.current.secondary),
            style = LocalAppTypography.current.subBody,
        )
        Spacer(modifier = Modifier.height(24.dp))
        LoginPhoneInput()
        Spacer(modifier = Modifier.height(16.dp))
        showLoginScreen()
        LoginSignupSection()
    }
}
