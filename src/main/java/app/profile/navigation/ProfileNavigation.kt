/*
 * Shows the login header, then the password-check state, which is given the navController for
 * navigation.
 */
package app.profile.navigation

import androidx.compose.runtime.Composable
import app.login.LoginCheckForPasswordState
import app.login.LoginHeader
import androidx.navigation.NavController

@Composable
fun ProfileNavigation(navController: NavController) {
    LoginHeader()
    LoginCheckForPasswordState(navController)
}
