package app.ratings

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import com.pridefen.fanniapp.worker.R
import app.ui.widget.ActionButton
import app.rate.properties.BrilaRaWidget
import androidx.navigation.NavController

@Composable
fun BrilaRaScreen(navController: NavController){
    Column {
        // Tapping the button above the widget only pops the back stack of the passed controller.
        ActionButton(textRes = R.string.more_rate_properties_title, iconRes = R.drawable.ic_rate_properties) { navController.popBackStack() }
        BrilaRaWidget()
    }

}
