/*
 * Turns each worker details value into an entity after syncing repository state. For each value,
 * it marks the stored user busy unless status is "available" and fetches a push token when the
 * details lack one. It then caches and saves the details, so emission follows persistence.
 */
package app.user.flow

import app.entity2.WorkerDetailsEntity
import app.mapper.toWorkerDetailsEntity
import com.pridefen.fanniapp.data.user.model.WorkerDetailsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

class WorkerDetailsFlow(
    private val source: Flow<WorkerDetailsModel>,
    private val repository: UserRepositoryImpl
) : Flow<WorkerDetailsEntity> {

    override suspend fun collect(collector: FlowCollector<WorkerDetailsEntity>) {

        // Steps run in order for each value, and collect on getUser suspends until that flow
        // completes before the token check runs.
        source.collect { workerDetail ->

            repository.localDataSource.getUser()
                .collect { localUser ->
                    localUser?.plainUser?.isBusy =
                        workerDetail.status != "available"
                    localUser?.let {
                        repository.localDataSource.saveUser(it)
                    }
                }

            // catch swallows token errors, so a failed or empty fetch just leaves no token saved.
            if(workerDetail.fcmToken.isNullOrEmpty()) {
                val token = repository.remoteDataSource.getFcmToken().catch {  }.firstOrNull()
                token?.let { repository.localDataSource.saveToken(it) }
            }

            repository.workerDetailsCache.store(workerDetail)
            repository.localDataSource.saveWorkerDetails(workerDetail)
            collector.emit(workerDetail.toWorkerDetailsEntity())
        }
    }
}
