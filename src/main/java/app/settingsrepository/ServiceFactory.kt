package app.settingsrepository

import app.client.ServiceClient
import app.settings.AppInfo

/** Reads and saves the language in the app's [AppInfo]. */
class ServiceFactory(val value: AppInfo) : ServiceClient {

    override fun getLanguage(): String = value.language

    override fun saveLanguage(language: String) {
        value.language = language
    }
}
