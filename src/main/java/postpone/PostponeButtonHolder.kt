package postpone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.datastore.preferences.protobuf.j1_2
import app.support2.AppTheme
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.R

object PostponeButtonHolder {

    /**
     * Kept in an object so one content lambda is built once and reused by every button that passes
     * it.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = j1_2.y0(id = R.string.postpone_request_activate_button_title),
            color = q1.b_2.a(ProviderHolder.colorScheme.current.buttonTextColor()),
            style = AppTheme.typographyState.current.button
        )
    }
}
