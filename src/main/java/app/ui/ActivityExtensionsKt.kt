package app.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.LinearLayout
import com.pridefen.fanniapp.worker.R
import z2.f_2

fun Activity.openUrl(url: String) {
    val url = if (!url.startsWith("http://") && !url.startsWith("https://")) {
        "http://$url"
    } else {
        url
    }
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url).normalizeScheme())
    // With no app to handle the link, the failure is only logged.
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

fun Activity.showErrorWithRetry(error: String, onErrorRetry: () -> Unit) {
    // Throws if the font cannot be loaded.
    val font = f_2.b(R.font.app_default_font, this)!!
    val alert: kh.f_2 = kh.f_2.a_2.a(kh.f_2.c, this)
    alert.a(error)
    alert.a?.setTextTypeface(font)
    alert.a?.d = false
    val colorRes = x2.a_2.getColor(this, R.color.red)
    alert.a?.setAlertBackgroundColor(colorRes)
    // Stays until dismissed, so the retry button remains reachable.
    alert.a?.setEnableInfiniteDuration(true)
    alert.a?.setDismissible(true)
    val text = getString(R.string.retry)
    // Kind 0 makes the listener just invoke onErrorRetry.
    val listener = ClickActionListener(onErrorRetry, 0)
    alert.a?.let {
        val button = Button(j.b_2(it.getContext(), R.style.AlertButton), null, R.style.AlertButton)
        button.text = text
        button.setOnClickListener(listener)
        it.j.add(button)
        val topLayout = it.a(R.id.llAlertBackground) as LinearLayout?
        if (topLayout != null) {
            val padding = topLayout.paddingBottom
            // Integer division rounds down: 16 becomes 8, 15 becomes 7.
            val newBottom = padding / 2
            topLayout.setPadding(
                topLayout.paddingLeft,
                topLayout.paddingTop,
                topLayout.paddingRight,
                newBottom
            )
        }
    }
    alert.b()
}

fun Activity.showError(error: String) {
    val font = f_2.b(R.font.app_default_font, this)!!
    val alert: kh.f_2 = kh.f_2.a_2.a(kh.f_2.c, this)
    alert.a(error)
    alert.a?.setTextTypeface(font)
    alert.a?.d = false
    val colorRes = x2.a_2.getColor(this, R.color.red)
    alert.a?.setAlertBackgroundColor(colorRes)
    alert.b()
}

fun Activity.showMessage(message: String) {
    val font = f_2.b(R.font.app_default_font, this)!!
    val alert: kh.f_2 = kh.f_2.a_2.a(kh.f_2.c, this)
    alert.a(message)
    alert.a?.setTextTypeface(font)
    alert.a?.d = false
    val colorRes = x2.a_2.getColor(this, R.color.blue)
    alert.a?.setAlertBackgroundColor(colorRes)
    alert.b()
}

fun Activity.openMapsDirections(latitude: Double, longitude: Double) {
    val gmmIntentUri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$latitude,$longitude")
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    // Pinned to the Google Maps package; if it is absent, the exception is caught and nothing
    // opens.
    mapIntent.setPackage("com.google.android.apps.maps")
    try {
        startActivity(mapIntent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

fun Activity.dialNumber(number: String) {
    val intent = Intent(Intent.ACTION_DIAL)
    // A "+" is always prepended, so "15551234" becomes tel:+15551234.
    intent.data = Uri.parse("tel:+$number")
    // Not wrapped in try, so no dialer app throws ActivityNotFoundException to the caller.
    startActivity(intent)
}
