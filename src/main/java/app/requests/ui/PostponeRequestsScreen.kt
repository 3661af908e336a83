/*
 * Composable screen with two tabs: the first shows RequestsWidget and the second the postpone
 * screen. It collects the view model's requests state and keeps the request count in a remembered
 * state that RequestTabContent reads to draw a badge on the second tab. The selected tab index
 * lives in a second remembered state, which SetIntStateAction writes when a tab is clicked. Each
 * change of that index recomposes the screen and swaps the content below the tab row.
 */
package app.requests.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.entity.RequestsResponseEntity
import app.postpone.ui.postponeScreen
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.postpone.base.viewmodel.PostponeRequestsViewModel

@Composable
fun RequestsScreenWithTabs(
    onBackClick: (() -> Unit)? = null,
    onReasonChange: ((String) -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    onRetry: (() -> Unit)? = null,
    viewModel: PostponeRequestsViewModel = viewModel(),
) {
    // state from the ViewModel
    val state = viewModel.requestsState.collectAsState().value
    // Count shown in the tab badge; starts at 0 until data with a request list arrives.
    val requestsSize =
        remember {
            mutableStateOf(
                value = 0,
            )
        }
    // Null data stays null, but a non-null value of another type makes this cast throw.
    val data = state.data as RequestsResponseEntity?
    if (data?.requests != null) {
        // Written during composition, so when data or its list later turns null the count keeps
        // its last value rather than dropping to 0.
        requestsSize.value = data.requests!!.size
    }

    // Index 0 shows the requests list and any other index the postpone screen; the screen opens on
    // index 0.
    val selectedTabIndex =
        remember {
            mutableStateOf(
                value = 0,
            )
        }

    // column that holds tabs and content
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // tabs
        TabRow(
            selectedTabIndex = selectedTabIndex.value,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            backgroundColor = colorResource(id = ProviderHolder.localColors.current.onBadge),
            contentColor = colorResource(id = ProviderHolder.localColors.current.primary),
        ) {
            // tab titles
            val tabTitles =
                listOf(
                    stringResource(id = R.string.requests_tab_title),
                    stringResource(id = R.string.requests_postpone_tab_title),
                )

            // tabs
            tabTitles.forEachIndexed { index, title ->
                Tab(
                    selected = selectedTabIndex.value == index,
                    onClick =
                        remember(selectedTabIndex, index) {
                            // Remembered per tab index, so each Tab keeps the same click callback
                            // across recompositions; clicking the second tab sets the index to 1.
                            SetIntStateAction(index, selectedTabIndex)
                        },
                    modifier = Modifier.height(50.dp).padding(0.dp),
                    text = {
                        RequestTabContent(
                            label = title,
                            badgeCount = requestsSize,
                            tabIndex = index,
                        )()
                    },
                    selectedContentColor = colorResource(id = ProviderHolder.localColors.current.primary),
                    unselectedContentColor = colorResource(id = ProviderHolder.localColors.current.secondary),
                )
            }
        }
        // 8 dp gap between the tab row and the tab content.
        Spacer(
            modifier = Modifier.height(8.dp),
        )
        // content of the selected tab
        if (selectedTabIndex.value == 0) {
            RequestsWidget(
                onRetry = onBackClick,
                onSelect = onReasonChange,
                onCancel = onConfirm,
                onDetail = onCancel,
            )
        } else {
            // Reached for every index other than 0, which with two titles means the second tab.
            postponeScreen(
                onBack = onRetry,
            )
        }
    }
}
