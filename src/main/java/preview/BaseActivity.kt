/*
 * An activity over SettingsActivity whose setContent shows a given composable.
 */
package preview

import androidx.compose.runtime.Composable
import app.settings.SettingsActivity

open class BaseActivity : SettingsActivity() {

    fun setContent(content: @Composable () -> Unit) = setComposeContent(content)
}
