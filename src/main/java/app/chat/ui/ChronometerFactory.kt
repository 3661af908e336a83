/*
 * Builds the recorder's timer view as a (Context) -> Chronometer function object, so it can be
 * passed wherever a view factory is expected. Each call styles a new Chronometer with a bold font
 * and green text, then stores it in the view model's timer.
 */
package app.chat.ui

import android.app.Activity
import android.content.Context
import android.widget.Chronometer
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.AudioRecorderViewModel

class ChronometerFactory(
    private val activity: Activity,
    private val viewModel: AudioRecorderViewModel
) : (Context) -> Chronometer {
    override fun invoke(context: Context): Chronometer {
        val chronometer = Chronometer(context)

        // Font and color are resolved through the activity, not through the context passed to
        // invoke.
        val typeface = ResourcesCompat.getFont(
            activity,
            R.font.jf_flat_bold
        )
        chronometer.setTypeface(typeface)
        val color = ContextCompat.getColor(activity, R.color.green)
        chronometer.setTextColor(color)
        // This replaces any earlier timer, so the view model keeps only the chronometer from the
        // latest invoke.
        viewModel.timer = chronometer
        return chronometer
    }
}
