/*
 * Groups two lists of MotivationItem, named motivations and punishments.
 */
package com.pridefen.fanniapp.worker.data.model

data class MotivationResponse(
    val motivations: List<MotivationItem>,
    val punishments: List<MotivationItem>
)
