/*
 * Draws a read-only how-to-use page. An action button at the top pops the navigation back stack,
 * and three tutorial entries are stacked below it with 16 dp gaps. Each entry gets a title
 * resource and a video link. Nothing here records whether a tutorial was watched, so leaving the
 * page depends only on the back stack.
 */
package app.howtouse.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.tutorial.video.showTutorialScreen as TutorialScreen
import app.ui.widget.ActionButton
import com.pridefen.fanniapp.worker.R

@Composable
fun HowToUseContent(
    navController: NavHostController
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Popping returns to the destination that opened this page. If nothing can be popped,
        // popBackStack returns false and the page stays.
        ActionButton(textRes = R.string.more_how_to_use_title, onClick = { navController.popBackStack() })
        // fillMaxSize lets this column take the space left below the action button, and the
        // padding adds 16 dp on every side.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TutorialScreen(R.string.how_to_use_update_info_title, "https://www.youtube.com/watch?v=N-01hS5D9aQ")
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            TutorialScreen(R.string.how_to_use_recharge_stcpay_title, "https://www.youtube.com/watch?v=WbJkelToTFU")
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            TutorialScreen(R.string.how_to_use_income_title, "https://www.youtube.com/watch?v=M6zB2gTMWQI")
        }
    }
}
