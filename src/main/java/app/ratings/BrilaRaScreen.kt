package app.ratings

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import com.pridefen.fanniapp.worker.R
import app.ui.widget.ActionButton
import app.rate.properties.BrilaRaWidget
import j4.j_2

@Composable
fun BrilaRaScreen(navController: j_2){
    Column {
        // Tapping the button above the widget only calls k() on the passed controller.
        ActionButton(titleResId = R.string.more_rate_properties_title, iconId = R.drawable.ic_rate_properties) { navController.k() }
        BrilaRaWidget()
    }

}
