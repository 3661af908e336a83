package app.settingsrepository

import app.client.ServiceClient
import app.settings.AppInfo

/**
 * Reads the language from the shared [AppInfo].
 */
class ServiceFactory(val value: AppInfo) : ServiceClient {
    override fun getLanguage(): String? = value.language

    override fun saveLanguage(language: String) = value.saveLanguage(language)
}
