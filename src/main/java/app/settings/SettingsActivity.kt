/*
 * Base activity that applies the current app locale both to its context and to its Compose
 * content, and themes that content with the view model's dark-mode flag.
 */
package app.settings

import android.content.Context
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.support2.LocalizationChanger
import app.support2.wrapContext
import app.ui.widget.LocalizedContent
import com.pridefen.fanniapp.worker.base.viewmodel.SettingsViewModel

open class SettingsActivity : BaseActivity() {
    val viewModel: SettingsViewModel by viewModels()


    /**
     * Final so subclasses cannot skip the wrapping; the locale is read once, when the context is
     * attached.
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(wrapContext(newBase, LocalizationChanger.locale.value))
    }

    fun setComposeContent(content: @Composable () -> Unit) {
        setContent {
            // Both are collected as state, so a change in either recomposes LocalizedContent with
            // the new value.
            val isDarkMode = viewModel.dayNightUtils.isDarkMode.collectAsState()
            val locale = LocalizationChanger.locale.collectAsState()

            LocalizedContent(
                isDark = isDarkMode.value,
                locale = locale.value,
                content = { content() }
            )
        }


    }

}
