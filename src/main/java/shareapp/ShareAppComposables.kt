/*
 * Holds the label lambda that the share button uses as its content, drawing the share-app title
 * string in the theme's buttonText colour with the button typography.
 */
package shareapp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.support2.AppTheme
import com.pridefen.fanniapp.worker.R

object ShareAppComposables {

    val shareButtonContent:@Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.share_app_button_title),
            color = colorResource(AppTheme.colorScheme.buttonText),
            style = AppTheme.typography.button
        )
    }
}
