/*
 * Declares the suspend HTTP calls for worker notifications: one page of the list, and the details
 * of one message by id.
 */
package app.notifications.api

import com.pridefen.fanniapp.data.notifications.model.NotificationDetailsModel
import com.pridefen.fanniapp.data.notifications.model.NotificationModel
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationApi {
    /**
     * The page size is fixed at 10 in the path, so callers page by raising skip, as in 0, 10, 20.
     */
    @GET("notifications/workers?limit=10")
    suspend fun getWorkerNotifications(@Query("skip") skip: Int, @Query("types") types: String): List<NotificationModel>

    @GET("workerMessages/{messageId}")
    suspend fun getWorkerMessage(@Path("messageId") messageId: String): NotificationDetailsModel
}
