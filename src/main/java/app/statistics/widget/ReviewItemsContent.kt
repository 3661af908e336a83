/*
 * Renders one slot of the reviews list. When the index is inside the loaded data, it shows a
 * padded review card; otherwise it shows a load-more indicator while the resource is refreshing.
 * Slots within prefetchDistance of totalCount ask the view model to fetch more.
 */
package app.statistics.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.widget.LoadingState as IndicatorState
import app.ui.widget.StateIndicator
import com.pridefen.fanniapp.worker.statistics.viewmodel.ReviewsViewModel
import resource.Resource
import resource.ResourceStatus
import app.entity2.UserReviewEntity

@Composable
fun ReviewItemsContent(
    index: Int,
    reviews: Resource<List<UserReviewEntity>>,
    prefetchDistance: Int,
    totalCount: Int,
    viewModel: ReviewsViewModel
) {
    val itemCount = reviews.data.orEmpty().size

    if (index < itemCount) {
        val item = reviews.data!![index]
        // With the screen's values (totalCount is the last index, distance 1), 10 items give
        // totalCount 9, so indexes 8 and 9 start a fetch.
        if (index + prefetchDistance >= totalCount) {
            // The Unit key runs fetchMore once each time this slot enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                viewModel.fetchMore()
            }
        }
        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
            // Keying by the entity keeps the card's composition state tied to that review rather
            // than to its position.
            key(item) {
                UserReviewCard(userReviewEntity = item)
            }
        }
    } else if (reviews.state == ResourceStatus.Refreshing) {
        StateIndicator(
            modifier = Modifier.fillMaxWidth(),
            state = IndicatorState.LOAD_MORE
        )
    }
}
