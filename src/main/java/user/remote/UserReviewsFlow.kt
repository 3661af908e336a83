/*
 * Fetches one page of reviews and emits the list.
 */
package user.remote

import com.pridefen.fanniapp.data.user.model.ReviewModel
import kotlinx.coroutines.flow.FlowCollector

class UserReviewsFlow(
    private val dataSource: UserRemoteDataSource,
    private val page: Int
) {
    suspend operator fun invoke(flowCollector: FlowCollector<List<ReviewModel>>) {
        // Pages start at 1 with 10 per page, so page 1 gives offset 0 and page 3 gives offset 20.
        val offset = (page - 1) * 10
        val response = dataSource.api.getReviews(offset)
        flowCollector.emit(response)
    }
}
