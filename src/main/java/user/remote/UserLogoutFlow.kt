package user.remote

import kotlinx.coroutines.flow.FlowCollector

class UserLogoutFlow(
    private val dataSource: UserRemoteDataSource
) {

    suspend operator fun FlowCollector<Unit?>.invoke(

    ) {
        val response = dataSource.api.logout()
        // body() may be null, which is why the collector takes Unit?.
        emit(response.body())
    }
}
