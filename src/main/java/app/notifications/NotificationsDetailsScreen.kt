/*
 * Shows a column with a titled action button above NotificationDetailsWidget. Tapping the button
 * pops the current destination off the NavHostController back stack.
 */
package app.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.ui.widget.ActionButton
import com.pridefen.fanniapp.worker.R
import notifications.ui.NotificationDetailsWidget

@Composable
fun NotificationsDetailsScreen(
    navController: NavHostController
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // No iconRes is passed here, so ActionButton's default for that parameter applies.
        ActionButton(
            textRes = R.string.notifications_details_title,
            onClick = {
                navController.popBackStack()
            }
        )
        // Takes no arguments, so this screen passes it no data or navigation.
        NotificationDetailsWidget()
    }
}
