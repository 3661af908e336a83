package app.home.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.chat.ui.ImageScreen
import app.income.IncomeScreen
import app.motivations.screen.MotivationsScreen
import app.notifications.NotificationsDetailsScreen
import app.notifications.NotificationsScreen
import app.ratings.BrilaRaScreen
import app.recharge.VelroVoScreen
import app.share.ShareScreen
import app.statistics.widget.StatisticsAndReviewsTabWidget
import app.ui.nav.AppNavGraph
import app.ui.widget.ActionButton
import com.pridefen.fanniapp.worker.R
import ranking.RankingScreen
import worker.requestdetails.ui.ActiveRequestDetailsScreen
import worker.requestdetails.ui.RequestDetailsScreen
import zalrivel.ZalriVelScreen

// The home NavHost's route contents. Each shows the screen its destination lambda in this package
// names (e.g. ShareContent as AcContentLambda, RankingContent as HomeContentLambda).

@Composable
fun ImageContent(navController: NavHostController) = ImageScreen(navController)

/** No offers screen exists; the route shows AppNavGraph's column, the one destination lambda left (GaContentLambda). */
@Composable
fun OffersContent(navController: NavHostController) = AppNavGraph.NavHost(navController)

@Composable
fun MoreContent(navController: NavHostController) = app.more2.MoreScreen(navController = navController)

@Composable
fun ResidenceContent(navController: NavHostController) = ZalriVelScreen(navController = navController)

@Composable
fun ShareContent(navController: NavHostController) = ShareScreen(navController = navController)

@Composable
fun MotivationsContent(navController: NavHostController) = MotivationsScreen(navController)

@Composable
fun StatisticsContent(navController: NavHostController) = StatisticsAndReviewsTabWidget()

@Composable
fun RateContent(navController: NavHostController) = BrilaRaScreen(navController = navController)

@Composable
fun ProfileContent(navController: NavHostController) = app.profile.screen.ProfileScreen(navController)

/** Nothing navigates here; src/app/more/MoreScreen.kt, the gold-star screen, lacks its section and stays out: its header only. */
@Composable
fun GoldStarContent(navController: NavHostController) =
    ActionButton(R.string.more_gold_star_title, R.drawable.ic_gold_star) { navController.popBackStack() }

@Composable
fun IncomeContent(navController: NavHostController) = IncomeScreen(navController)

@Composable
fun RechargeContent(navController: NavHostController) = VelroVoScreen(navController)

@Composable
fun ActiveRequestDetailsContent(navController: NavHostController) = ActiveRequestDetailsScreen(navController)

@Composable
fun DoneRequestDetailsContent(navController: NavHostController) = RequestDetailsScreen(navController)

@Composable
fun NotificationsContent(navController: NavHostController) = NotificationsScreen(navController)

@Composable
fun NotificationDetailsContent(navController: NavHostController) = NotificationsDetailsScreen(navController)

@Composable
fun RankingContent(navController: NavHostController) = RankingScreen(navController)
