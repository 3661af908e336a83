package user.remote

import com.pridefen.fanniapp.data.user.model.CheckForPasswordRequestModel
import kotlinx.coroutines.flow.FlowCollector

class CheckPasswordFlow(
    private val dataSource: UserRemoteDataSource,
    private val email: String
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Unit?>) {
        // Calls setFirstPassword with just the email and emits only the response's body().
        flowCollector.emit(
            dataSource.api.setFirstPassword(CheckForPasswordRequestModel(email)).body()
        )
    }
}
