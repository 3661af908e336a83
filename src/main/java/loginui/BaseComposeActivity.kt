/*
 * An activity over SettingsActivity whose showContent shows a given composable as its content.
 */
package loginui

import androidx.compose.runtime.Composable
import app.settings.SettingsActivity

open class BaseComposeActivity : SettingsActivity() {

    fun showContent(content: @Composable () -> Unit) = setComposeContent(content)
}
