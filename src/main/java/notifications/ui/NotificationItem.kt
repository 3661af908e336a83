/*
 * Renders one notification as a tappable card whose colours and tap behaviour follow the entity's
 * type string. The three recognised types (messages, motivations and punishments) each take their
 * background, icon and text colours from the app colour scheme, and any other type gets fallback
 * colours and ignores taps. A messages tap first stores the entity's reference id in the messages
 * view model's lastQuery and then calls onReplayClick, so whatever that callback opens can read
 * it. Motivation and punishment taps pass the title to their own callbacks, and the card shows the
 * title plus the creation date when there is one.
 */
package notifications.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import app.notification.NotificationEntity
import app.support2.AppTheme
import com.pridefen.fanniapp.worker.notifications.viewmodel.NotificationMessagesViewModel
import com.pridefen.fanniapp.worker.notifications.viewmodel.NotificationsViewModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Both view models default to viewModel(), which returns the instance scoped to the nearest
 * ViewModelStoreOwner, so the card shares it with other users of that scope. Every callback is
 * optional, and a null callback turns the matching tap into a no-op.
 */
@Composable
fun NotificationItem(
    notificationEntity: NotificationEntity,
    onReplayClick: (() -> Unit)? = null,
    onMotivationClick: ((String) -> Unit)? = null,
    onPunishmentClick: ((String) -> Unit)? = null,
    messagesViewModel: NotificationMessagesViewModel = viewModel(),
    notificationsViewModel: NotificationsViewModel = viewModel()
) {

    val colorScheme = AppTheme.colorScheme
    val typography = AppTheme.typographyState.current
    val type = notificationEntity.type

    // Types are compared as exact strings, so any other spelling or casing falls into the else
    // branches of all three colour choices.
    val bgColor = when (type) {
        "messages" -> colorResource(colorScheme.messagesColor)
        "motivations" -> colorResource(colorScheme.motivationsColor)
        "punishments" -> colorResource(colorScheme.punishmentsColor)
        else -> colorResource(colorScheme.defaultBackgroundColor)
    }
    // A messages card tints its icon with motivationsColor, while motivations and punishments
    // share accentColor.
    val iconColor = when (type) {
        "messages" -> colorResource(colorScheme.motivationsColor)
        "motivations" -> colorResource(colorScheme.accentColor)
        "punishments" -> colorResource(colorScheme.accentColor)
        else -> colorResource(colorScheme.contentColor)
    }
    // All three named types use contentColor for text, and only unknown types switch to
    // messagesColor.
    val textColor = when (type) {
        "messages" -> colorResource(colorScheme.contentColor)
        "motivations" -> colorResource(colorScheme.contentColor)
        "punishments" -> colorResource(colorScheme.contentColor)
        else -> colorResource(colorScheme.messagesColor)
    }

    // indication = null removes the press ripple, and remembering the interaction source keeps the
    // same instance across recompositions. Because padding comes after clickable, the 4 dp inset
    // still lies inside the tappable area.
    Surface(
        elevation = 4.dp,
        color = bgColor,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                when (type) {
                    "messages" -> {
                        val referenceId = notificationEntity.referenceId
                        // A messages notification without a referenceId does nothing on tap. When
                        // there is one, lastQuery is written before onReplayClick runs, so the
                        // callback never sees an older query.
                        if (referenceId != null) {
                            messagesViewModel.lastQuery = referenceId
                            onReplayClick?.invoke()
                        }
                    }

                    "motivations" -> onMotivationClick?.invoke(notificationEntity.title)
                    "punishments" -> onPunishmentClick?.invoke(notificationEntity.title)
                }
            }
            .padding(4.dp)


    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Image(
                painter = painterResource(R.drawable.ic_notifications),
                contentDescription = "",
                colorFilter = ColorFilter.tint(iconColor)
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = notificationEntity.title,
                    modifier = Modifier.fillMaxWidth(),
                    color = textColor,
                    style = typography.subBody
                )
                // The spacer sits inside let, so a missing date leaves no gap below the title.
                notificationEntity.createdAt?.let { date ->
                    Spacer(modifier = Modifier.height(8.dp))
                    // A new formatter is built on each composition. It prints a two-digit day, a
                    // two-digit month and a four-digit year separated by slashes, using a fixed
                    // English locale and the device's default time zone.
                    Text(
                        text = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(date),
                        modifier = Modifier
                            .fillMaxWidth(),
                        color = textColor,
                        style = typography.subtitle1
                    )
                }
            }
        }
    }
}
