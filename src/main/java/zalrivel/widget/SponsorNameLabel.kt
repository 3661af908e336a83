/*
 * Holds a composable lambda showing the sponsor name title string in the theme's title color and
 * style.
 */
package zalrivel.widget

import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.pridefen.fanniapp.worker.R
import theme.LocalAppColors
import theme.LocalAppTypography

object SponsorNameLabel {
    /**
     * Theme locals resolve at the call site, not when the object initializes.
     */
    val content: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.residence_sponsor_name_title),
            color = colorResource(id = LocalAppColors.current.titleColor),
            style = LocalAppTypography.current.titleStyle
        )
    }
}
