package app.support2

import android.content.Context
import android.content.res.Configuration
import app.wrap.ServiceHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale

/**
 * The app's language: saved through [languageRepository]; [localeFlow] carries the locale the
 * screens show. Creating it loads the saved language into [localeFlow].
 */
class LocalizationChanger(val context: Context, val languageRepository: ServiceHolder) {

    var locale: Locale = Locale(languageRepository.service.getLanguage())

    init {
        localeFlow.value = locale
    }

    fun currentLanguage(): String = locale.language

    fun get(): String = currentLanguage()

    companion object {
        val localeFlow = MutableStateFlow(Locale.getDefault())

        val locale: StateFlow<Locale> = localeFlow
    }
}

/** [base] with its configuration set to [locale], for attachBaseContext. */
fun wrapContext(base: Context, locale: Locale): Context {
    val configuration = Configuration(base.resources.configuration)
    configuration.setLocale(locale)
    configuration.setLayoutDirection(locale)
    return base.createConfigurationContext(configuration)
}
