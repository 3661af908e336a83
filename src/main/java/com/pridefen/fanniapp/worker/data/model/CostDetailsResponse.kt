/*
 * Splits a request's cost into wage, parts, discount and totals, each nullable.
 */
package com.pridefen.fanniapp.worker.data.model

data class CostDetailsResponse(

	val requestId: String? = null,

	val workersWage: Double? = null,

	val workerWageAfterDiscount: Double? = null,

	val partsCost: Double? = null,

	val discount: Double? = null,

	val total: Double? = null,

	val totalAfterDiscount: Double? = null,
	val paymentMethod: String? = null
)
