/*
 * Pushes a worker's profile into Firebase Analytics: one call enables collection, writes each
 * profile field as a string user property, then sets the worker's id as the analytics user id.
 */
package app.support

import android.annotation.SuppressLint
import android.content.Context
import com.pridefen.fanniapp.data.user.model.WorkerDetailsModel
import com.google.firebase.analytics.FirebaseAnalytics

@SuppressLint("MissingPermission")
class WorkerAnalytics(
    val context: Context
) {

    fun syncWorkerProfile(workerDetails: WorkerDetailsModel) = FirebaseAnalytics.getInstance(context).run {
        // Turned on at every sync, so the properties below are recorded even if collection was
        // disabled earlier.
        setAnalyticsCollectionEnabled(true)
        setUserProperty("name", workerDetails.name)
        setUserProperty("role", workerDetails.role)
        // User properties take only string values, hence the toString conversions.
        setUserProperty("workersRating", workerDetails.averageRating.toString())
        setUserProperty("credits", workerDetails.credits.toString())
        setUserProperty("phoneNumber", workerDetails.username)
        // Joined with the default ", " separator, e.g. ["a", "b"] gives "a, b"; a null list passes
        // null, which removes the property.
        setUserProperty("fields", workerDetails.fields?.joinToString { it })
        setUserProperty("status", workerDetails.status)
        setUserProperty("rateSum", workerDetails.rateSum.toString())
        setUserProperty("numberOfReviews", workerDetails.numberOfReviews.toString())
        setUserProperty("cancelledRequestsCount", workerDetails.cancelledRequestsCount.toString())
        setUserProperty("requestsCount", workerDetails.requestsCount.toString())
        setUserProperty("doneRequestsCount", workerDetails.doneRequestsCount.toString())
        setUserProperty("workerLevel_en", workerDetails.workerLevel.toString())
        setUserProperty("cancelledPrivateRequests", workerDetails.cancelledPrivateRequestsCount.toString())
        setUserProperty("privateRequestsCount", workerDetails.privateRequestsCount.toString())
        setUserProperty("donePrivateRequestsCount", workerDetails.donePrivateRequestsCount.toString())
        setUserProperty("city", workerDetails.city)

        setUserId(workerDetails.id)
    }
}
