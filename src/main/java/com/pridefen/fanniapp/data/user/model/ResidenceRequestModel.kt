package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep

import hh.p_2

/**
 * Only nationality and identityImageUrl lack defaults, so every caller must supply them; all other
 * fields may be omitted and stay null.
 */
@Keep
data class ResidenceRequestModel(
    @p_2(name = "nationality")
    val nationality: String,
    
    @p_2(name = "residenceType")
    val residenceType: String? = null,
    
    @p_2(name = "sponsorName")
    val sponsorName: String? = null,
    
    @p_2(name = "careerAccordingToResidence")
    val careerAccordingToResidence: String? = null,
    
    @p_2(name = "organizationName")
    val organizationName: String? = null,
    
    @p_2(name = "identityImageUrl")
    val identityImageUrl: String,
    
    @p_2(name = "commercialLicenseImageUrl")
    val commercialLicenseImageUrl: String? = null,

    @p_2(name = "TermsAndconditionsFenranoUrl")
    val termsUrl: String? = null,

    @p_2(name = "sponserPhoneNumber")
    val sponsorPhoneNumber: String? = null
) {
    /**
     * The empty companion lets extension functions be declared on ResidenceRequestModel.Companion.
     */
    companion object
}
