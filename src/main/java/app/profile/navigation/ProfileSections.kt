/*
 * Composes the login content, reset-password state, login state and worker-details sections, in
 * that order.
 */
package app.profile.navigation

import androidx.compose.runtime.Composable
import app.login.LoginResetPasswordState
import app.login.LoginState
import app.login.LoginWorkerDetails
import app.login.loginContent

@Composable
fun ProfileSections() {

    loginContent()
    LoginResetPasswordState()
    LoginState()
    LoginWorkerDetails()
}
