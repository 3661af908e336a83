/*
 * Shows a 140 dp tall ad carousel backed by AdsViewModel, starts a load through getAds on first
 * composition, and recomposes whenever the model's uiState emits. When the state holds data, a
 * HorizontalPager renders one page per ad. Each page is either a cropped image that opens the ad's
 * link on tap or a centred title and description. A timed loop and a page indicator overlaid at
 * the bottom of the same Box both use one shared pagerState.
 */
package app.ads.widget

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.ads.viewmodel.AdsViewModel
import app.ads.flow.getAds
import app.ui.indicatorBackground
import app.ui.openUrl
import app.support2.AppTheme
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import coil.compose.AsyncImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun AdsWidget(
    model: AdsViewModel = viewModel(),
) {
    // The cast throws if the composition's context is not an Activity; the activity is needed so a
    // tapped ad can open its link through openUrl.
    val activity = LocalContext.current as Activity
    // The pager, the indicator and the auto-scroll loop all share this state, so they stay on the
    // same page.
    val pagerState = rememberPagerState()
    val state by model.uiState.collectAsState()
    // Keyed on Unit, the load runs once when the widget enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        getAds(model)
    }

    Box(modifier = Modifier.height(140.dp)) {
        // While data is null the Box stays empty but still takes its 140 dp height.
        state.data?.let { ads ->
            // Advances to the next ad every 8 seconds, wrapping back to the first one.
            LaunchedEffect(Unit) {
                // The loop runs until the effect leaves composition and its coroutine is
                // cancelled. Because it is keyed on Unit, it keeps using the ads list captured
                // when it first launched.
                repeat(Int.MAX_VALUE) {
                    delay(8000L)
                    // A failed scroll is caught here, so one failed step does not end the loop.
                    runCatching {
                        // With 3 ads on page 2, 2 + 1 >= 3 gives 0; on page 0 it gives 1.
                        val next = if (pagerState.currentPage + 1 >= ads.size) {
                            0
                        } else {
                            pagerState.currentPage + 1
                        }
                        pagerState.animateScrollToPage(
                            next
                        )
                    }
                }
            }

            HorizontalPager(
                count = ads.size,
                state = pagerState,
                modifier = Modifier.fillMaxWidth()
            ) { page ->
                val ad = ads[page]
                // An ad with an image shows only that image, and its title and description are
                // used only when imageUrl is null.
                ad.imageUrl?.let { url ->
                    AsyncImage(
                        model = url,
                        contentDescription = stringResource(R.string.app_name),
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable {
                                // A tap does nothing when externalUrl is null.
                                ad.externalUrl?.let { link ->
                                    activity.openUrl(link)
                                }
                            },
                        contentScale = ContentScale.Crop,
                    )
                } ?: run {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A missing title or description falls back to a placeholder, so both
                        // lines always render.
                        Text(
                            text = ad.title ?: "----",
                            color = colorResource(AppTheme.colors.text),
                            style = AppTheme.typography.subtitle1
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = ad.description ?: "----",
                            color = colorResource(AppTheme.colors.text),
                            style = AppTheme.typography.subtitle2
                        )
                    }
                }
            }
            // Because it is declared after the pager in the Box, the indicator draws on top of the
            // pages at the bottom centre.
            HorizontalPagerIndicator(
                pagerState = pagerState,
                activeColor = colorResource(AppTheme.colors.primary),
                inactiveColor = colorResource(AppTheme.colors.secondary),
                modifier = Modifier
                    .padding(4.dp)
                    .clip(RoundedCornerShape(28))
                    .indicatorBackground()
                    .align(Alignment.BottomCenter)
                    .padding(8.dp)
            )
        }
    }
}
