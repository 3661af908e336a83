/*
 * Holds the residence details a user sends as JSON, with Moshi @Json names setting each key. Only
 * nationality and identityImageUrl are required; every other field defaults to null.
 */
package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class ResidenceRequestModel(
    @Json(name = "nationality")
    val nationality: String,
    
    @Json(name = "residenceType")
    val residenceType: String? = null,
    
    @Json(name = "sponsorName")
    val sponsorName: String? = null,
    
    @Json(name = "careerAccordingToResidence")
    val careerAccordingToResidence: String? = null,
    
    @Json(name = "organizationName")
    val organizationName: String? = null,
    
    @Json(name = "identityImageUrl")
    val identityImageUrl: String,
    
    @Json(name = "commercialLicenseImageUrl")
    val commercialLicenseImageUrl: String? = null,

    @Json(name = "TermsAndconditionsFenranoUrl")
    val termsUrl: String? = null,

    @Json(name = "sponserPhoneNumber")
    val sponsorPhoneNumber: String? = null
) {
    companion object
}
