/*
 * Holds one worker's profile, request counters, ratings, referrals and settings as parsed from
 * JSON by Gson. Nested values come from Review, WorkerLevel, WorkerPostponeQuota and PnInfoEntity.
 */
package com.pridefen.fanniapp.worker.data.model

import app.entity2.PnInfoEntity
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use,
 * and keys missing from the JSON keep these defaults: null for most, false for isMe and 0.0 for
 * averageRating. Only two properties are renamed: id reads "_id" and workerPostponeQuota reads
 * "allowedNumberOfRequestsWorkerCanPostpone".
 */
data class WorkerDetails(
    @SerializedName("_id") val id:String? = null,
    val username:String? = null,
    val governmentId:String? = null,
    val isMe:Boolean = false,
    val name:String? = null,
    val totalRate:Double? = null,
    val rank:Int? = null,
    val suspended:Boolean? = null,
    val active:Boolean? = null,
    val role:String? = null,
    val fields:List<String>? = null,
    val status:String? = null,
    val rateSum:Double? = null,
    val numberOfReviews:Int? = null,
    val reviews:List<Review>? = null,
    val isLocked:Boolean? = null,
    val numberOfReferrals:Int? = null,
    val credits:Double? = null,
    val income:Double? = null,
    val city:String? = null,
    val birthDate:String? = null,
    val picURL:String? = null,
    val averageRating:Double = 0.0,
    val featured:Boolean? = null,
    val elite:Boolean? = null,
    val pnInfo: PnInfoEntity? = null,
    val cancelledRequestsCount:Int? = null,
    val requestsCount:Int? = null,
    val doneRequestsCount:Int? = null,
    val workerLevel:WorkerLevel? = null,
    val email:String? = null,
    val favorite:List<String>? = null,
    val cancelledPrivateRequestsCount:Int? = null,
    val privateRequestsCount:Int? = null,
    val donePrivateRequestsCount:Int? = null,
    val updatedAt:String? = null,
    val createdAt:String? = null,
    @SerializedName("allowedNumberOfRequestsWorkerCanPostpone")
    val workerPostponeQuota:WorkerPostponeQuota? = null
)
