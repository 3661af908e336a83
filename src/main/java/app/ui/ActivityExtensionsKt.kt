/*
 * Adds Activity helpers that open other apps by intent and show alerts. Every intent launch
 * catches ActivityNotFoundException. The three alert helpers share the same font, text and
 * hidden-icon setup. They differ in color, and the retry variant also has an endless duration and
 * a button.
 */
@file:JvmName("ActivityExtensionsKt")

package app.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.pridefen.fanniapp.worker.R
import com.tapadoo.alerter.Alerter

fun Activity.openUrl(url: String) {
    val url = if (!url.startsWith("http://") && !url.startsWith("https://")) {
        "http://$url"
    } else {
        url
    }
    // normalizeScheme lowercases the scheme of the parsed URI before the viewer gets it.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url).normalizeScheme())
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

fun Activity.showErrorWithRetry(error: String, onErrorRetry: () -> Unit) {
    // The !! throws if the font cannot be loaded, so no alert is shown in that case.
    val font = ResourcesCompat.getFont(this, R.font.app_default_font)!!
    val alert = Alerter.create(this)
    alert.setText(error)
    alert.setTextTypeface(font)
    alert.showIcon(false)
    val colorRes = ContextCompat.getColor(this, R.color.red)
    alert.setBackgroundColorInt(colorRes)
    // With infinite duration the alert stays until the user dismisses it, which setDismissable
    // permits.
    alert.enableInfiniteDuration(true)
    alert.setDismissable(true)
    val text = getString(R.string.retry)
    val listener = View.OnClickListener { onErrorRetry() }
    alert.addButton(text, R.style.AlertButton, listener)
    alert.show()
}

fun Activity.showError(error: String) {
    val font = ResourcesCompat.getFont(this, R.font.app_default_font)!!
    val alert = Alerter.create(this)
    alert.setText(error)
    alert.setTextTypeface(font)
    alert.showIcon(false)
    val colorRes = ContextCompat.getColor(this, R.color.red)
    alert.setBackgroundColorInt(colorRes)
    alert.show()
}

fun Activity.showMessage(message: String) {
    val font = ResourcesCompat.getFont(this, R.font.app_default_font)!!
    val alert = Alerter.create(this)
    alert.setText(message)
    alert.setTextTypeface(font)
    alert.showIcon(false)
    val colorRes = ContextCompat.getColor(this, R.color.blue)
    alert.setBackgroundColorInt(colorRes)
    alert.show()
}

fun Activity.openMapsDirections(latitude: Double, longitude: Double) {
    val gmmIntentUri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$latitude,$longitude")
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    // Restricted to the Google Maps package, so without that app the launch fails and is only
    // logged; no browser is tried.
    mapIntent.setPackage("com.google.android.apps.maps")
    try {
        startActivity(mapIntent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

fun Activity.dialNumber(number: String) {
    val intent = Intent(Intent.ACTION_DIAL)
    // A plus is always put in front, so 123 becomes tel:+123 and callers pass the number without
    // one.
    intent.data = Uri.parse("tel:+$number")
    // With no dialer app, the failure is only logged.
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

fun Activity.openAppStore(packageName: String) {
    // The store app when there is one, else the store's web page.
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        // The fallback goes through openUrl, and its https prefix passes that scheme check
        // unchanged.
        openUrl("https://play.google.com/store/apps/details?id=$packageName")
    }
}

