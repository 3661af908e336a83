/*
 * Supplies a composable content lambda that shows the login navigation host with a remembered
 * controller.
 */
package app.composables

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import app.login.loginNavHost

val ContentLambda: @Composable () -> Unit = {
    // * login navigation host
    loginNavHost(rememberNavController())
}
