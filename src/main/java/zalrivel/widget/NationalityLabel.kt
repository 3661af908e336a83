/*
 * Holds a composable lambda showing the nationality title string in the current theme's title
 * color and title style.
 */
package zalrivel.widget

import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.pridefen.fanniapp.worker.R
import theme.LocalAppColors
import theme.LocalAppTypography

object NationalityLabel {
    /**
     * Locals are read when invoked, so the caller's theme applies.
     */
    val content: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.residence_nationality_title),
            color = colorResource(id = LocalAppColors.current.titleColor),
            style = LocalAppTypography.current.titleStyle
        )
    }
}
