/*
 * Converts user, review, motivation and worker-detail wire models into entities by copying fields,
 * with no computation or checks. toUserEntity and the two list mappers pass arguments by position,
 * so their order must follow each entity's constructor. toWorkerDetailsEntity uses named arguments
 * and reuses the review mapper for its nested reviews. A field added to a model needs its matching
 * argument here, or it is dropped.
 */
package app.mapper

import app.entity2.MotivationItemEntity
import app.entity2.PnInfoEntity
import app.entity2.UserReviewEntity
import app.entity2.WorkerDetailsEntity
import app.entity2.WorkerLevelEntity
import app.entity2.WorkerPostponeQuotaEntity
import app.model.UserEntity
import com.pridefen.fanniapp.data.base.model.UserModel
import com.pridefen.fanniapp.data.user.model.MotivationModelItem
import com.pridefen.fanniapp.data.user.model.ReviewModel
import com.pridefen.fanniapp.data.user.model.WorkerDetailsModel

// Wire models to the app's entities, field by field.

fun UserModel.toUserEntity(): UserEntity =
    UserEntity(id, username, isBusy, name, fields, status)

/**
 * Keeps the order and size of the list, and an empty list gives an empty list.
 * toWorkerDetailsEntity also calls it for nested reviews.
 */
fun List<ReviewModel>.toUserReviewEntities(): List<UserReviewEntity> =
    map { UserReviewEntity(it.id, it.comment, it.rating, it.username, it.name) }

/**
 * Keeps the order and size of the list. The five fields go by position, so swapping two same-typed
 * fields in MotivationItemEntity would compile and mix them up silently.
 */
fun List<MotivationModelItem>.toMotivationItemEntities(): List<MotivationItemEntity> =
    map { MotivationItemEntity(it.title, it.counter, it.upperLimit, it.actionText, it.isMotivation) }

/**
 * Named arguments make the order irrelevant here. The nested optional parts (reviews, pnInfo,
 * workerLevel, workerPostponeQuota) stay null when the wire model lacks them, and otherwise become
 * their entity types.
 */
fun WorkerDetailsModel.toWorkerDetailsEntity(): WorkerDetailsEntity =
    WorkerDetailsEntity(
        id = id,
        username = username,
        fcmToken = fcmToken,
        governmentId = governmentId,
        isMe = isMe,
        name = name,
        totalRate = totalRate,
        rank = rank,
        suspended = suspended,
        active = active,
        role = role,
        fields = fields,
        status = status,
        rateSum = rateSum,
        numberOfReviews = numberOfReviews,
        reviews = reviews?.toUserReviewEntities(),
        isLocked = isLocked,
        numberOfReferrals = numberOfReferrals,
        credits = credits,
        income = income,
        city = city,
        district = district,
        birthDate = birthDate,
        picURL = picURL,
        averageRating = averageRating,
        featured = featured,
        elite = elite,
        pnInfo = pnInfo?.let { PnInfoEntity(it.arn, it.os, it.id) },
        cancelledRequestsCount = cancelledRequestsCount,
        requestsCount = requestsCount,
        doneRequestsCount = doneRequestsCount,
        workerLevel = workerLevel?.let { WorkerLevelEntity(it.ar, it.en) },
        email = email,
        favorite = favorite,
        cancelledPrivateRequestsCount = cancelledPrivateRequestsCount,
        privateRequestsCount = privateRequestsCount,
        donePrivateRequestsCount = donePrivateRequestsCount,
        updatedAt = updatedAt,
        createdAt = createdAt,
        workerPostponeQuota = workerPostponeQuota?.let { WorkerPostponeQuotaEntity(it.number) },
    )
