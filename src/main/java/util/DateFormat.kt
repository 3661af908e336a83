package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A request's date as the screens show it, day/month/year. */
fun Date.formatDate(): String = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(this)
