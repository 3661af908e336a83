package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import app.chat.ui.AppNavHostKt

/** The chat navigation host, on a controller remembered across recompositions. */
val ContentLambda: @Composable () -> Unit = {
    AppNavHostKt.AppNavHost(rememberNavController())
}
