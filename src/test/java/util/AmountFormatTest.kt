/*
 * Checks formatAmount under an Arabic default locale: one decimal and Latin digits, e.g. 12.345
 * gives 12.3; the previous default is restored after.
 */
package util

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class AmountFormatTest {
    @Test
    fun amountsShowOneDecimalWithLatinDigitsInAnArabicLocale() {
        val default = Locale.getDefault()
        Locale.setDefault(Locale("ar"))
        try {
            assertEquals("15.0", formatAmount(10.0 + 5.0))
            assertEquals("12.3", formatAmount(12.345))
        } finally {
            Locale.setDefault(default)
        }
    }
}
