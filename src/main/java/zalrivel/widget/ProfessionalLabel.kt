/*
 * Holds a composable lambda showing the professional title string in the current theme's title
 * color and style.
 */
package zalrivel.widget

import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.pridefen.fanniapp.worker.R
import theme.LocalAppColors
import theme.LocalAppTypography

object ProfessionalLabel {
    /**
     * Colors and typography come from the composition where the lambda is called.
     */
    val content: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.residence_professional_title),
            color = colorResource(id = LocalAppColors.current.titleColor),
            style = LocalAppTypography.current.titleStyle
        )
    }
}
