/*
 * An activity over SettingsActivity that shows one Screen entry's composable.
 */
package base

import app.settings.SettingsActivity

open class BaseActivity : SettingsActivity() {

    fun setScreen(screen: Screen) = setComposeContent(screen.content)
}
