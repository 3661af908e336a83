/*
 * Carries the city, birth date and picture URL as three non-null strings.
 */
package com.pridefen.fanniapp.worker.data.model

data class EditProfileRequest(
    val city: String,
    val birthDate: String,
    val picURL: String
)
