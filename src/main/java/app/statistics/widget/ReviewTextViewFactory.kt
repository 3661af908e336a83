/*
 * Builds the platform TextView that shows a review's masked name and serves as the AndroidView
 * factory for each review card. The title comes from a shared reference read at invoke time, so
 * the text is whatever the reference holds when the view is created.
 */
package app.statistics.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.SettingsViewModel
import kotlin.jvm.internal.Ref

class ReviewTextViewFactory(
    private val title: Ref.ObjectRef<String>,
    private val settingsViewModel: SettingsViewModel,
    @ColorRes private val textColorRes: Int
) : (Context) -> View {
    override fun invoke(context: Context): View {
        return TextView(context).apply {
            // The text is not updated later; only a new factory invocation picks up a changed
            // reference.
            text = title.element
            typeface = ResourcesCompat.getFont(context, R.font.app_default_font)
            textSize = 16f
            // A localization value of "en" aligns start; any other value aligns end.
            gravity =
                if (settingsViewModel.localizationChanger.get() == "en") Gravity.START else Gravity.END
            setTextColor(ContextCompat.getColor(context, textColorRes))
        }
    }
}
