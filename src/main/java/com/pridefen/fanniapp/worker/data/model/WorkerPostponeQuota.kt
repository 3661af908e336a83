/*
 * Wraps a nullable count that defaults to 1 when no argument is given.
 */
package com.pridefen.fanniapp.worker.data.model

data class WorkerPostponeQuota(
    val number: Int? = 1
)
