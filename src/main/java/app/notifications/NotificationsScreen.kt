/*
 * Lists notifications below a header button and opens a dialog for whichever item is picked. Three
 * remembered states (visibility, title and icon resource) are shared between customDialog and the
 * selection callbacks. Each callback writes the title and icon first, then sets visibility to
 * true, so the dialog reads the new values when it recomposes. The header button pops the back
 * stack, while notificationsScreen's onBack navigates forward to the "notification_details" route.
 */
package app.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.ui.widget.ActionButton
import com.pridefen.fanniapp.worker.R
import notifications.ui.customDialog
import notifications.ui.notificationsScreen

/**
 * Notifications screen displays user notifications
 */
@Composable
fun NotificationsScreen(
    navController: NavHostController
) {
    // Passed to customDialog as the MutableState itself rather than its value, so the dialog can
    // change it as well as read it.
    val showDialog = remember { mutableStateOf(false) }
    val dialogTitle = remember { mutableStateOf("") }
    val dialogIcon = remember { mutableStateOf(0) }
    customDialog(
        title = dialogTitle.value,
        iconResId = dialogIcon.value,
        showCustomDialog = showDialog
    )
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ActionButton(
            textRes = R.string.notifications_title,
            iconRes = R.drawable.ic_notifications,
            onClick = {
                navController.popBackStack()
            }
        )
        notificationsScreen(
            onMessageSelected = { title ->
                dialogTitle.value = title
                dialogIcon.value = R.drawable.ic_notification_punishment
                showDialog.value=true
            },
            onNotificationSelected = { title ->
                dialogTitle.value = title
                dialogIcon.value = R.drawable.ic_notification_motivation
                showDialog.value=true
            },
            onBack = {
                navController.navigate("notification_details")
            }
        )
    }
}
