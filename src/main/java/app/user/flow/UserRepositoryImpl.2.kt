package app.user.flow

import androidx.datastore.preferences.protobuf.j1_2
import app.entity2.MotivationsResponseEntity
import app.entity2.WorkerDetailsEntity
import com.pridefen.fanniapp.data.app.mapper.toEntity
import com.pridefen.fanniapp.data.base.model.LoginResponse
import com.pridefen.fanniapp.data.user.model.MotivationsResponseModel
import com.pridefen.fanniapp.data.user.model.WorkerDetailsModel
import user.remote.ChangeStatusBusyFlow
import com.pridefen.fanniapp.data.user.remote.UserAccountUpdateRemoteFlow
import user.remote.UserLocationUpdateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UserRepositoryImpl{
    /**
     * Each upstream value gets a new emitter, and the values are handled one at a time in upstream
     * order.
     */
    inner class BusyStatusFlow(private val flow:Flow<LoginResponse>):Flow<Unit>{
        override suspend fun collect(collector:FlowCollector<Unit>) = flow.collect(object : FlowCollector<LoginResponse?> {
                override suspend fun emit(value:LoginResponse?) =
                    BusyStatusEmitter(collector).emit(value)
            })

        inner class BusyStatusEmitter(private val collector:FlowCollector<Unit>) : FlowCollector<LoginResponse?> {
            override suspend fun emit(value: LoginResponse?) {
                // This runs even when value is null; only the local save in UserBusyUpdater is
                // skipped then. Unit reaches the downstream collector only after this remote flow
                // finishes, because collect suspends until it completes.
                flow(ChangeStatusBusyFlow(remoteDataSource)).flowOn(Dispatchers.IO).collect(UserBusyUpdater(value))
                collector.emit(Unit)
            }
        }
    }
    /**
     * Runs once for each value the busy-status flow emits. With a null response nothing is changed
     * or saved.
     */
    inner class UserBusyUpdater(private val response:LoginResponse?) : FlowCollector<Unit> {
        override suspend fun emit(value:Unit) {
            response?.apply{
                // The flag is set on the held response before saving, so the stored user is marked
                // busy. If plainUser is null, the response is still saved unchanged.
                plainUser?.busy = true
                userLocalDataSource.saveUser(this)
            }
        }
    }


    inner class UserAccountUpdateFlow(
        private val flow:Flow<LoginResponse>,
        private val first_name:String,
        private val last_name:String,
        private val email:String,
        private val mobile_number:String,
    ) : Flow<Unit> {
        override suspend fun collect(collector:FlowCollector<Unit>) = flow.collect(object : FlowCollector<LoginResponse?>{
                override suspend fun emit(value:LoginResponse?) = UserAccountUpdateEmitter(collector).run{emit(value)}
        })
        inner class UserAccountUpdateEmitter(
            private val collector:FlowCollector<Unit>
        ) : FlowCollector<LoginResponse?> {
            override suspend fun emit(value:LoginResponse?) {
                // Without a user id no remote update is made, but Unit is still emitted below, so
                // downstream cannot tell a skip from a success.
                value?.plainUser?.id?.let {
                    flow(UserAccountUpdateRemoteFlow(
                        remoteDataSource,
                        first_name,
                        last_name,
                        email,
                        mobile_number,
                        it
                    )).flowOn(Dispatchers.IO).collect(WorkerDetailsSaver())
                }
                collector.emit(Unit)
            }
        }
    }

    inner class WorkerDetailsSaver():FlowCollector<WorkerDetailsModel?>{
        override suspend fun emit(value:WorkerDetailsModel?) = saveWorkerDetails(value)
        /**
         * The local store is written before the in-memory cache. A null value is passed to both as
         * it is.
         */
        suspend fun saveWorkerDetails(workerDetails:WorkerDetailsModel?) {
            userLocalDataSource.saveWorkerDetails(workerDetails)
            workerDetailsCache.update(workerDetails)
        }
    }

    inner class UserLocationFlow(
        private val flow:Flow<LoginResponse>,
        private val latitude:String,
        private val longitude:String,
    ) : Flow<Unit> {
        override suspend fun collect(collector:FlowCollector<Unit>) = flow.collect(object : FlowCollector<LoginResponse?> {
                override suspend fun emit(value:LoginResponse?) = UserLocationEmitter(collector).run{emit(value)}
            })
        inner class UserLocationEmitter(private val collector:FlowCollector<Unit>) : FlowCollector<LoginResponse?> {
            override suspend fun emit(value:LoginResponse?) {
                value?.plainUser?.id?.let {
                    // runs the update; its emitted values are not used
                    flow(UserLocationUpdateFlow(
                            remoteDataSource,
                            it,
                            latitude,
                            longitude
                        ))
                        .flowOn(Dispatchers.IO)
                        .collect()
                }
                // This is emitted whether or not the location update ran.
                collector.emit(Unit)
            }
        }
    }

    inner class MotivationsFlow(private val flow:Flow<MotivationsResponseModel>):Flow<MotivationsResponseEntity>{
        override suspend fun collect(collector:FlowCollector<MotivationsResponseEntity>) = flow.collect(object:FlowCollector<MotivationsResponseModel>{
            override suspend fun emit(value:MotivationsResponseModel) = MotivationsEmitter(collector).run{emit(value)}
        })
        inner class MotivationsEmitter(private val collector:FlowCollector<MotivationsResponseEntity>):FlowCollector<MotivationsResponseModel>{
            override suspend fun emit(value:MotivationsResponseModel) {
                val entity = MotivationsResponseEntity(
                    j1_2.E0(value.motivations),
                    j1_2.E0(value.punishments)
                )
                collector.emit(entity)
            }
        }
    }

    inner class CachedWorkerDetailsFlow(
        private val flow:Flow<WorkerDetailsModel?>
    ) : Flow<WorkerDetailsEntity?> {
        override suspend fun collect(collector:FlowCollector<WorkerDetailsEntity?>) = flow.collect(object : FlowCollector<WorkerDetailsModel?> {
                override suspend fun emit(value: WorkerDetailsModel?) = CachedWorkerDetailsEmitter(collector).run { emit(
                    value)
                }
            })
        inner class CachedWorkerDetailsEmitter(private val collector:FlowCollector<WorkerDetailsEntity?>) : FlowCollector<WorkerDetailsModel?> {
            override suspend fun emit(value:WorkerDetailsModel?) {
                // A null model becomes a null entity, so downstream still receives one value for
                // each upstream emission.
                collector.emit(value?.toEntity())
            }
        }
    }

}
