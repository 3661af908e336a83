/*
 * Defines a preview lambda that composes the change-password screen, then its state composable.
 */
package app.preview

import androidx.compose.runtime.Composable
import app.changepassword.ui.ChangePasswordScreen
import app.changepassword.ui2.ChangePasswordState

val previewLambda: @Composable () -> Unit = {
    ChangePasswordScreen()
    ChangePasswordState()
}
