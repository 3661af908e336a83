/*
 * Two-argument function that calls HomeActivity.HomeContent again with a stored activity and flag
 * value.
 */
package app.home.listener

import androidx.datastore.preferences.protobuf.j1_2
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import i0.i_2
import kotlin.jvm.internal.Lambda

class HomeContentLambda(val activity: HomeActivity, val changed: Int) : Lambda<Unit>(2), (i_2, Int) -> Unit {

    override fun invoke(composer: i_2, ignored: Int) {
        // Bit 0 of the stored flags is set before they are passed on.
        HomeActivity.HomeContent(activity, composer, j1_2.G0(changed or 1))
    }
}
