/*
 * Holds a shared composable lambda that fills a lazy list item with a centered, full-width message
 * saying the chat has no messages, with text color and style taken from the app theme.
 */
package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.support2.AppTheme
import com.pridefen.fanniapp.worker.R

object ChatComposables {

    /**
     * Typed as a LazyItemScope extension so it can be passed directly as the content of a
     * LazyColumn item call.
     */
    val emptyStateContent: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.chat_empty_message),
                color = colorResource(id = AppTheme.colors.textColor),
                style = AppTheme.typography.body
            )
        }
    }

}
