/*
 * Maps each emitted list of worker details models to entities element by element, keeping list
 * order and size; an empty list emits an empty list.
 */
package app.user.flow

import app.entity2.WorkerDetailsEntity
import app.mapper.toWorkerDetailsEntity
import com.pridefen.fanniapp.data.user.model.WorkerDetailsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WorkersRankFlow(
    private val source: Flow<List<WorkerDetailsModel>>
) : Flow<List<WorkerDetailsEntity>> {

    override suspend fun collect(collector: FlowCollector<List<WorkerDetailsEntity>>) {
        source.collect { models ->
            collector.emit(models.map { it.toWorkerDetailsEntity() })
        }
    }

}
