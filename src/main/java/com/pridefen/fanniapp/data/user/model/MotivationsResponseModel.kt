package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import hh.p_2

/**
 * Both lists are non-null and use the same item type.
 */
@Keep
data class MotivationsResponseModel(
    @p_2(name = "motivations") val motivations: List<MotivationModelItem>,
    @p_2(name = "punishments") val punishments: List<MotivationModelItem>
)
