/*
 * Adds the review rows to a LazyColumn and hands each slot to ReviewItemsContent.
 */
package app.statistics.widget

import androidx.compose.foundation.lazy.LazyListScope
import app.entity2.UserReviewEntity
import com.pridefen.fanniapp.worker.statistics.viewmodel.ReviewsViewModel
import resource.Resource

fun LazyListScope.ReviewsLazyColumnContent(
    reviews: Resource<List<UserReviewEntity>>,
    prefetchDistance: Int,
    totalCount: Int,
    viewModel: ReviewsViewModel
) {
    // Using one slot more than the loaded count leaves room for the trailing load-more indicator;
    // with no data, a single slot remains.
    items(reviews.data.orEmpty().size + 1) { index ->
        ReviewItemsContent(
            index = index,
            reviews = reviews,
            prefetchDistance = prefetchDistance,
            totalCount = totalCount,
            viewModel = viewModel
        )
    }
}
