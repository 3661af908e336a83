package com.tapadoo.alerter

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes

/**
 * Stand-in for Tapadoo's Alerter (com.tapadoo.android:alerter), which Maven Central does not
 * serve. Only the members the app calls. show() puts a banner (text and buttons) on top of the
 * activity's window; it goes after 3 s unless the duration is infinite, and a tap on it closes it
 * when it is dismissable. create() closes a banner still showing, as the library does.
 */
class Alerter private constructor(private val activity: Activity) {
    private var text: CharSequence = ""
    private var typeface: Typeface? = null
    @ColorInt private var backgroundColor: Int = Color.DKGRAY
    private var infiniteDuration = false
    private var dismissable = true
    private var showIcon = true
    private val buttons = ArrayList<Pair<CharSequence, View.OnClickListener>>()

    fun setText(text: CharSequence) = apply { this.text = text }
    fun setTextTypeface(typeface: Typeface) = apply { this.typeface = typeface }
    fun setBackgroundColorInt(@ColorInt colorInt: Int) = apply { backgroundColor = colorInt }
    fun enableInfiniteDuration(infiniteDuration: Boolean) = apply { this.infiniteDuration = infiniteDuration }
    fun setDismissable(dismissable: Boolean) = apply { this.dismissable = dismissable }
    fun showIcon(showIcon: Boolean) = apply { this.showIcon = showIcon }
    @Suppress("UNUSED_PARAMETER")
    fun addButton(text: CharSequence, @StyleRes style: Int = 0, onClick: View.OnClickListener) =
        apply { buttons.add(text to onClick) }

    fun show(): View {
        val banner = LinearLayout(activity).apply {
            tag = TAG
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(backgroundColor)
            setPadding(32, 48, 32, 32)
            addView(TextView(activity).apply {
                text = this@Alerter.text
                setTextColor(Color.WHITE)
                typeface?.let { setTypeface(it) }
            })
            for ((label, listener) in buttons) {
                addView(Button(activity).apply { text = label; setOnClickListener(listener) })
            }
            if (dismissable) setOnClickListener { hide(activity) }
        }
        val root = activity.window.decorView as ViewGroup
        root.addView(banner, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        if (!infiniteDuration) banner.postDelayed({ (banner.parent as? ViewGroup)?.removeView(banner) }, 3000)
        return banner
    }

    companion object {
        private const val TAG = "alerter"

        @JvmStatic
        fun create(activity: Activity): Alerter {
            hide(activity)
            return Alerter(activity)
        }

        @JvmStatic
        fun hide(activity: Activity) {
            val root = activity.window.decorView as ViewGroup
            root.findViewWithTag<View>(TAG)?.let { root.removeView(it) }
        }
    }
}
