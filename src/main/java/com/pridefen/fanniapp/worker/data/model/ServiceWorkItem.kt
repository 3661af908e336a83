/*
 * Describes a work item with nullable code and names; quantity defaults to one and selected to
 * false.
 */
package com.pridefen.fanniapp.worker.data.model

data class ServiceWorkItem(
    val code: String?,
    val name: String?,
    val otherWorkItemName: String?,
    val quantity: Int = 1,
    val selected: Boolean = false
)
