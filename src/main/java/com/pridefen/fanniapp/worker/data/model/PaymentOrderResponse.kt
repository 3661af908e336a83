package com.pridefen.fanniapp.worker.data.model

/**
 * Fields are private, so only the localized message is readable outside.
 */
data class PaymentOrderResponse(
    private val status: String?,
    private val message: String?,
    private val messageEn: String?
) {
    // Arabic message for "ar", English message for any other language
    fun getLocalizedMessage(language: String): String? {
        // Only an exact "ar" match picks Arabic; a null messageEn returns null.
        return if (language == "ar") message else messageEn
    }
}
