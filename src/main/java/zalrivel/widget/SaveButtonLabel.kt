/*
 * Holds a composable lambda showing the profile save button text in the theme's button text color
 * and button style.
 */
package zalrivel.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.pridefen.fanniapp.worker.R
import theme.LocalAppColors
import theme.LocalAppTypography

object SaveButtonLabel {
    /**
     * The RowScope receiver lets it be passed straight as the content slot of a Button.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.profile_save_button_title),
            color = colorResource(id = LocalAppColors.current.buttonTextColor),
            style = LocalAppTypography.current.buttonStyle
        )
    }
}
