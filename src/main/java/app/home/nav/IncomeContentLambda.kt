/*
 * Destination content that shows IncomeScreen with the controller held from construction; the back
 * stack entry and its arguments go unused.
 */
package app.home.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.income.IncomeScreen

class IncomeContentLambda(private val navController: NavHostController) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        IncomeScreen(navController)
    }
}
