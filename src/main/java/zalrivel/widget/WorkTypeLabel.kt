/*
 * Holds a composable lambda showing the work type title string in the theme's title color and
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

object WorkTypeLabel {
    /**
     * Each invocation reads the theme locals at the point where it is called.
     */
    val content: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.residence_work_type_title),
            color = colorResource(id = LocalAppColors.current.titleColor),
            style = LocalAppTypography.current.titleStyle
        )
    }
}
