package util

import java.util.Locale

/**
 * An amount as the screens show it: one decimal, with a dot and Latin digits whatever the device
 * locale (10.0 + 5.0 shows as "15.0", 12.345 as "12.3").
 */
fun formatAmount(value: Double): String = String.format(Locale.ENGLISH, "%.1f", value)

fun Double.toFormattedString(): String = formatAmount(this)
