package app.ui.nav

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.navigation.NavController
import app.home.nav.HomeContent

object AppNavGraph {

    /** The home content in a column, top to bottom, aligned to the start edge. */
    @Composable
    fun NavHost(navController: NavController) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            HomeContent(navController)
        }
    }
}
