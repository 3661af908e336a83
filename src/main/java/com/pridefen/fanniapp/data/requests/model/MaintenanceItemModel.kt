package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import hh.p_2

/**
 * Both fields are non-null with no defaults, so every construction must supply code and amount.
 */
@Keep
data class MaintenanceItemModel(
    @p_2(name = "code") val code: String,
    @p_2(name = "amount") val amount: Int
) {
    companion object
}
