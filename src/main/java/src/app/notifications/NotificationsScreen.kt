package app.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.widget.ActionButton
import com.pridefen.fanniapp.worker.R
import j4.MediaNavigator
import notifications.ui.customDialog
import notifications.ui.notificationsScreen

/**
 * Notifications screen displays user notifications
 */
@Composable
fun NotificationsScreen(
    navController: MediaNavigator
) {
    // remember keeps the dialog state across recompositions so both click handlers can fill it in.
    val showDialog = remember { mutableStateOf(false) }
    val dialogTitle = remember { mutableStateOf("") }
    val dialogIcon = remember { mutableStateOf(0) }
    // Receives the MutableState itself rather than its value, so raising showDialog in a handler
    // reaches the dialog.
    customDialog(
        title = dialogTitle.value,
        icon = dialogIcon.value,
        showDialog = showDialog
    )
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ActionButton(
            text = R.string.notifications_title,
            icon = R.drawable.ic_notifications,
            onClick = {
                navController.navigateBack()
            }
        )
        // Each handler sets the title and icon before raising showDialog; details opens the
        // "notification_details" route.
        notificationsScreen(
            onPunishmentClick = { title ->
                dialogTitle.value = title
                dialogIcon.value = R.drawable.ic_notification_punishment
                showDialog.value=true
            },
            onMotivationClick = { title ->
                dialogTitle.value = title
                dialogIcon.value = R.drawable.ic_notification_motivation
                showDialog.value=true
            },
            onDetailsClick = {
                navController.navigate("notification_details")
            }
        )
    }
}
