/*
 * Holds one service work item: nullable code, name, cost and alternative name, with quantity
 * defaulting to one and selected to false.
 */
package com.pridefen.fanniapp.data.configuration.model

import androidx.annotation.Keep

@Keep
data class ServiceWorkItemModel(
    val code: String?,
    val name: String?,
    val cost: Float?,
    val otherWorkItemName: String?,
    val quantity: Int = 1,
    val selected: Boolean = false,
) {
    override fun toString(): String {
        // String templates render a null field as the text null.
        return "ServiceWorkItemModel(" +
                "code=$code, " +
                "name=$name, " +
                "cost=$cost, " +
                "otherWorkItemName=$otherWorkItemName, " +
                "quantity=$quantity, " +
                "selected=$selected" +
                ")"
    }
}
