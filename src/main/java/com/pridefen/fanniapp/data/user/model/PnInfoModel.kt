package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import hh.p_2

/**
 * Plain class, not data class: no generated equals, hashCode or copy.
 */
@Keep
class PnInfoModel {
    @p_2(name = "arn")
    var arn: String? = null

    @p_2(name = "_id")
    var id: String? = null

    @p_2(name = "os")
    var os: String? = null
}
