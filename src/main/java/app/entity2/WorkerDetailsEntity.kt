/*
 * Holds a worker's profile as decoded from JSON by Gson. Each @SerializedName string, not the
 * Kotlin property name, decides which key is read or written. Nested objects such as reviews,
 * level, pnInfo and postpone quota are decoded into their own entity classes in this package.
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can call,
 * and any key missing from the JSON keeps its default.
 */
package app.entity2

import com.google.gson.annotations.SerializedName

/**
 * Only isMe and averageRating are non-nullable, so a payload without them gives false and 0.0
 * rather than null; every other field must be null-checked. Two properties differ from their keys:
 * "level" fills workerLevel and "postponeQuota" fills workerPostponeQuota. Renaming a property is
 * harmless, but changing a key string stops that field from being filled.
 */
data class WorkerDetailsEntity(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("fcmToken") val fcmToken: String? = null,
    @SerializedName("governmentId") val governmentId: String? = null,
    @SerializedName("isMe") val isMe: Boolean = false,
    @SerializedName("name") val name: String? = null,
    @SerializedName("totalRate") val totalRate: Double? = null,
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("suspended") val suspended: Boolean? = null,
    @SerializedName("active") val active: Boolean? = null,
    @SerializedName("role") val role: String? = null,
    @SerializedName("fields") val fields: List<String>? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("rateSum") val rateSum: Double? = null,
    @SerializedName("numberOfReviews") val numberOfReviews: Int? = null,
    @SerializedName("reviews") val reviews: List<UserReviewEntity>? = null,
    @SerializedName("isLocked") val isLocked: Boolean? = null,
    @SerializedName("numberOfReferrals") val numberOfReferrals: Int? = null,
    @SerializedName("credits") val credits: Double? = null,
    @SerializedName("income") val income: Double? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("district") val district: String? = null,
    @SerializedName("birthDate") val birthDate: String? = null,
    @SerializedName("picURL") val picURL: String? = null,
    @SerializedName("averageRating") val averageRating: Double = 0.0,
    @SerializedName("featured") val featured: Boolean? = null,
    @SerializedName("elite") val elite: Boolean? = null,
    @SerializedName("pnInfo") val pnInfo: PnInfoEntity? = null,
    @SerializedName("cancelledRequestsCount") val cancelledRequestsCount: Int? = null,
    @SerializedName("requestsCount") val requestsCount: Int? = null,
    @SerializedName("doneRequestsCount") val doneRequestsCount: Int? = null,
    @SerializedName("level") val workerLevel: WorkerLevelEntity? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("favorite") val favorite: List<String>? = null,
    @SerializedName("cancelledPrivateRequestsCount") val cancelledPrivateRequestsCount: Int? = null,
    @SerializedName("privateRequestsCount") val privateRequestsCount: Int? = null,
    @SerializedName("donePrivateRequestsCount") val donePrivateRequestsCount: Int? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("postponeQuota")
    val workerPostponeQuota: WorkerPostponeQuotaEntity? = null,
)
