/*
 * Shows the reviews list by collecting the model's state and recomposing on each new value. When
 * data is present, a LazyColumn sits inside a swipe-to-refresh container: its spinner follows the
 * Loading status, and pulling down calls refresh on the model. When there is no data, an
 * empty-state message replaces the list. The list and its refresh gesture are therefore reachable
 * only after at least one review has loaded.
 */
package app.statistics.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.swiperefresh.SwipeRefresh as ProgressContainer
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState as rememberCardState
import app.ui.widget.MessageList
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.statistics.viewmodel.ReviewsViewModel
import resource.ResourceStatus

@Composable
fun ReviewsScreen(
    model: ReviewsViewModel = viewModel(),
) {
    val reviews by model.state.collectAsState()
    // isNullOrEmpty treats a missing list and an empty list alike, and both lead to the message
    // branch.
    if (reviews.data.isNullOrEmpty().not()) {
        // This is the last index, not the size: 5 reviews give 4, which with prefetch distance 1
        // triggers fetchMore from index 3 onward.
        val totalCount = reviews.data.orEmpty().lastIndex
        Column {
            Spacer(modifier = Modifier.height(16.dp))
            // The spinner is tied to Loading, while the item slots show their own load-more
            // indicator on Refreshing.
            ProgressContainer(
                state = rememberCardState(reviews.state == ResourceStatus.Loading),
                onRefresh = {model.refresh(refreshing = true)},
                refreshTriggerDistance = 100.dp,
                indicator = ReviewComposables.reviewHeader,
                content = {
                    LazyColumn(modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 48.dp)) {
                        // A prefetch distance of 1 starts loading more only at the last two rows.
                        ReviewsLazyColumnContent(
                            reviews = reviews,
                            prefetchDistance = 1,
                            totalCount = totalCount,
                            viewModel = model
                        )
                    }
                },
            )
        }
    } else {
        MessageList(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 32.dp),
            message = stringResource(R.string.user_reviews_empty_message),
        )
    }
}
