/*
 * Describes one done work item by its code and quantity, with optional text.
 */
package com.pridefen.fanniapp.worker.data.model

data class WorkDoneItem(

        val itemCode: String,
        val quantity: Int,
        val text: String?
)
