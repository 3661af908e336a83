/*
 * Builds a two-tab screen that switches between the motivations and punishments lists. A
 * remembered index holds the selected tab. Tapping a tab writes its index, which recomposes both
 * the row's highlight and the list shown below it. Tab colours come from the color scheme supplied
 * through ProviderHolder's composition local, and each is resolved as a color resource id.
 */
package app.motivations.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.R

@Composable
fun TabsScreen() {
    // Index 0 means motivations and 1 means punishments, matching the order of the titles list.
    // The remember call keeps the index across recompositions but not across configuration
    // changes.
    var selectedTab by remember { mutableStateOf(0) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TabRow(
            containerColor = colorResource(ProviderHolder.LocalColorScheme.current.background),
            contentColor = colorResource(ProviderHolder.LocalColorScheme.current.primary),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),

            selectedTabIndex = selectedTab,
            tabs = {

                val tabs = listOf(
                    stringResource(R.string.motivations_title),
                    stringResource(R.string.punishments_title)
                )


                tabs.forEachIndexed { index, title ->
                    Tab(
                        selected = selectedTab == index,
                        onClick = { selectedTab = index },
                        selectedContentColor = colorResource(ProviderHolder.LocalColorScheme.current.primary), // Выбранный текст
                        unselectedContentColor = colorResource(ProviderHolder.LocalColorScheme.current.onSurface), // Не выбранный текст
                        modifier = Modifier
                            .height(50.dp)
                            .padding(0.dp),
                        text = { Text(title) }
                    )
                }
            }
        )
        Spacer(modifier = Modifier.height(8.dp))

        // Any index other than 0 falls through to the punishments list. Both lists take their view
        // model from the same owner, so they read one shared state.
        if (selectedTab == 0) {
            MotivationsList()
        } else {
            PunishmentsList()
        }
    }
}
