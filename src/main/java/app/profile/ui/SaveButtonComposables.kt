package app.profile.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.support2.AppTheme
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.R
import androidx.compose.foundation.layout.RowScope

/**
 * Runs with a RowScope receiver; uses buttonTextColor and button typography, unlike the title texts.
 */
val saveButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.profile_save_button_title),
        color = colorResource(ProviderHolder.LocalColorScheme.current
            .buttonTextColor()),
        style = AppTheme.typographyState.current.button
    )

}
