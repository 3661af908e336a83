package app.service

/** The app's language setting ("ar" or "en"). */
interface Service {
    fun getLanguage(): String

    fun saveLanguage(language: String)
}
