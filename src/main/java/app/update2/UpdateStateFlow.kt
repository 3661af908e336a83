/*
 * Maps each AppUpdateModel from the upstream flow to an UpdateState holding only its force-update
 * flag, emitting in upstream order during collection.
 */
package app.update2

import app.domain.model.UpdateState
import com.pridefen.fanniapp.data.appupdate.model.AppUpdateModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateStateFlow(
    private val upstream: Flow<AppUpdateModel>,
) : Flow<UpdateState> {

    override suspend fun collect(collector: FlowCollector<UpdateState>) {
        upstream.collect { model -> collector.emit(UpdateState(model.isForceUpdate)) }
    }
}
