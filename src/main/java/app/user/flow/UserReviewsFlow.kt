/*
 * Maps each emitted list of review models to a list of user review entities, so one list comes out
 * for each list that goes in.
 */
package app.user.flow

import app.entity2.UserReviewEntity
import app.mapper.toUserReviewEntities
import com.pridefen.fanniapp.data.user.model.ReviewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserReviewsFlow(
    private val source: Flow<List<ReviewModel>>
) : Flow<List<UserReviewEntity>> {
    override suspend fun collect(collector: FlowCollector<List<UserReviewEntity>>) {
        source.collect { workerEvaluations ->
            collector.emit(workerEvaluations.toUserReviewEntities())
        }
    }
}
