/*
 * Wraps a platform locale so that two items are equal, hash alike and print the same when their
 * language tags match.
 */
package locale

class LocaleItem(
    val platformLocale: PlatformLocale
) {
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is LocaleItem) return false
        if (this === other) return true
        return platformLocale.languageTag() == other.platformLocale.languageTag()
    }

    override fun hashCode(): Int {
        return platformLocale.languageTag().hashCode()
    }

    override fun toString(): String {
        return platformLocale.languageTag()
    }
}
