/*
 * Only nationality and identityImageUrl are required non-null strings. The other seven fields are
 * nullable but have no defaults, so every caller must pass them.
 */
package app.entity2

data class ResidenceRequestEntity(
    val nationality: String,
    val residenceType: String?,
    val sponsorName: String?,
    val careerAccordingToResidence: String?,
    val organizationName: String?,
    val identityImageUrl: String,
    val commercialLicenseImageUrl: String?,
    val termsUrl: String?,
    val sponsorPhoneNumber: String?

)
