/*
 * Gson maps JSON keys onto these mutable fields by the annotated names, and missing keys keep the
 * defaults.
 */
package com.pridefen.fanniapp.worker.data.model

import com.google.gson.annotations.SerializedName

data class Config(

	@field:SerializedName("currentApiVersion")
	var currentApiVersion: Int? = null,

	@field:SerializedName("legacyApiSupport")
	var legacyApiSupport: Int? = null,

	@field:SerializedName("shouldActiveWaterSaving")
	var isWaterSavingEnabled: Boolean = false

)
