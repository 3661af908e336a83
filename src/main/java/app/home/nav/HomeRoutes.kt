package app.home.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.chat.ui.ImageScreen
import app.statistics.widget.StatisticsAndReviewsTabWidget
import app.ui.widget.ActionButton
import com.pridefen.fanniapp.worker.R

// The home NavHost's route contents that no destination lambda in this package shows; the other
// routes call their lambdas (e.g. "share" ShareContentLambda, "ranking" HomeContentLambda).

@Composable
fun ImageContent(navController: NavHostController) = ImageScreen(navController)

@Composable
fun StatisticsContent(navController: NavHostController) = StatisticsAndReviewsTabWidget()

/** Nothing navigates here; src/app/more/MoreScreen.kt, the gold-star screen, lacks its section and stays out: its header only. */
@Composable
fun GoldStarContent(navController: NavHostController) =
    ActionButton(R.string.more_gold_star_title, R.drawable.ic_gold_star) { navController.popBackStack() }
