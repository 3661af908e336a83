package base

import androidx.compose.runtime.Composable
import app.suspended.suspendedAccountScreen

/** The screens a [BaseActivity] shows whole. */
enum class Screen(val content: @Composable () -> Unit) {
    SuspendedAccountScreen({ suspendedAccountScreen() })
}
