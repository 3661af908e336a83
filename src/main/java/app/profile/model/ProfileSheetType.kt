package app.profile.model

/** Which sheet the profile screen's bottom sheet shows: none yet, the cities or the districts. */
enum class ProfileSheetType {
    EMPTY,
    CITY,
    DISTRICT,
}
