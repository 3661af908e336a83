package app.profile.navigation

import androidx.compose.runtime.Composable
import app.login.LoginCheckForPasswordState
import app.login.LoginHeader
import j4.j_2

@Composable
fun ProfileNavigation(navController: j_2) {
    LoginHeader()
    // Only the password-state check receives navController; the header does not.
    LoginCheckForPasswordState(navController)
}
