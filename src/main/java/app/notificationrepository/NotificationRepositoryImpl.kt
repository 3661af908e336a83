package app.notificationrepository

import app.notification.NotificationDetailsEntity
import app.notification.NotificationEntity
import app.notificationremote.NotificationRemoteDataSource
import com.pridefen.fanniapp.data.notifications.model.NotificationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class NotificationRepositoryImpl(
    private val remoteDataSource: NotificationRemoteDataSource,
) {
    /**
     * A page of motivation and punishment notifications; an empty page means there are no more.
     */
    fun fetchPage(page: Int, types: String): Flow<List<NotificationEntity>> =
        remoteDataSource.fetchItems(page, types).flowOn(Dispatchers.IO)
            .map { list ->
                list.map { NotificationEntity(it.id, it.title, it.createdAt, it.type, it.referenceId, it.clickable) }
            }

    /**
     * A page of the worker's messages, as the server sends them.
     */
    fun fetchMessages(page: Int, types: String): Flow<List<NotificationModel>> =
        remoteDataSource.fetchItems(page, types).flowOn(Dispatchers.IO)

    fun fetchDetails(messageId: String): Flow<NotificationDetailsEntity> =
        remoteDataSource.fetchProfile(messageId).flowOn(Dispatchers.IO)
            .map { NotificationDetailsEntity(it.title, it.description) }
}
