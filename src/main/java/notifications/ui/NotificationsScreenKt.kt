/*
 * Builds a two-tab notifications page: a tab row above either the notifications content or the
 * messages widget. The selected index lives in a remembered MutableState. Each tab's click handler
 * writes its own index into that state, which recomposes both the row's highlight and the content
 * below it. The selection callbacks go only to the first tab's content, and onBack goes only to
 * the second.
 */
package notifications.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pridefen.fanniapp.worker.R
import theme.LocalAppColors
import theme.LocalAppTypography

@Composable
fun notificationsScreen(
    onNotificationSelected: ((String) -> Unit)? = null,
    onMessageSelected: ((String) -> Unit)? = null,
    onBack: (() -> Unit)? = null
) {
    // Starts on tab 0. Plain remember means the choice is lost if this composable leaves
    // composition or the activity is recreated.
    val selectedTab = remember { mutableStateOf(0) }
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        TabRow(
            selectedTabIndex = selectedTab.value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            backgroundColor = colorResource(LocalAppColors.current.background),
            contentColor = colorResource(LocalAppColors.current.primaryText)
        ) {
            // List order defines the indices: 0 is the notifications tab and 1 the messages tab,
            // matching the check below.
            val tabItems = listOf(
                stringResource(R.string.notifications_tab_title),
                stringResource(R.string.notifications_messages_tab_title)
            )

            tabItems.forEachIndexed { index, title ->
                Tab(
                    selected = selectedTab.value == index,
                    onClick = remember(selectedTab, index) { SelectTabAction(index, selectedTab) },
                    modifier = Modifier.height(50.dp).padding(0.dp),
                    text = {
                        Text(
                            text = title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = LocalAppTypography.current.body
                        )
                    },
                    selectedContentColor = colorResource(LocalAppColors.current.primaryText),
                    unselectedContentColor = colorResource(LocalAppColors.current.secondaryText)
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))

        // Display different content based on selected tab
        if (selectedTab.value == 0) {
            NotificationsScreen(
                onNotificationSelected = onNotificationSelected,
                onMessageSelected = onMessageSelected
            )
        } else {
            // Any index other than 0 lands here, which with two tabs means index 1.
            NotificationMessagesWidget(onBack = onBack)
        }
    }
}
