/*
 * Supplies the system locale list as a snapshot of LocaleItem values and turns language tags into
 * locales. The snapshot is rebuilt only when the platform returns a different LocaleList object.
 */
package locale

import android.os.LocaleList
import androidx.activity.v_2
import java.util.Locale

class LocaleProvider : LocaleSource {

    private var platformLocales: LocaleList? = null
    private var cachedLocales: LocaleListSnapshot? = null
    /**
     * Serves only as the monitor for synchronized, so the two cache fields are always read and
     * replaced together.
     */
    private val lock = v_2(0)

    override fun currentLocales(): LocaleListSnapshot {
        val systemLocales = LocaleList.getDefault()
        return synchronized(lock) {
            val cached = cachedLocales
            // The cache is reused only while the platform hands back the same list instance.
            if (cached != null && systemLocales === platformLocales) {
                cached
            } else {
                val size = systemLocales.size()
                val items = ArrayList<LocaleItem>(size)
                for (i in 0 until size) {
                    items.add(LocaleItem(PlatformLocaleImpl(systemLocales.get(i))))
                }
                val populated = LocaleListSnapshot(items)

                platformLocales = systemLocales
                cachedLocales = populated
                populated
            }
        }
    }

    /**
     * Parses with Locale.forLanguageTag, which returns a locale instead of throwing when the tag
     * is ill-formed.
     */
    override fun localeFromTag(languageTag: String): PlatformLocaleImpl {
        val locale = Locale.forLanguageTag(languageTag)
        return PlatformLocaleImpl(locale)
    }

}
