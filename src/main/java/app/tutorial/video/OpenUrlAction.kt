/*
 * Wraps an activity and a URL as a no-argument callback that opens that URL.
 */
package app.tutorial.video

import android.app.Activity
import app.ui.openUrl

internal class OpenUrlAction(val activity: Activity, val url: String) : () -> Unit {
    override fun invoke() {
        activity.openUrl(url)
    }
}
