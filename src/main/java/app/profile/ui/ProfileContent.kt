/*
 * Draws the profile section title followed by a horizontal divider that fills the rest of the row,
 * and hands taps on the row to the caller's onRankingClick. Colours come from resource ids held in
 * LocalAppColors and are resolved with colorResource. The text style comes from LocalAppTypography
 * with bold weight forced on. A 16 dp spacer separates the section from the content below it.
 */
package app.profile.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import com.pridefen.fanniapp.worker.R

@Composable
fun ProfileContent(onRankingClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Title sits at the start, with a divider filling the rest of the row. A tap opens the
        // ranking.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp).clickable(onClick = onRankingClick),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val title = run {
               stringResource(R.string.profile_title)
            }

            // copy changes only the font weight and keeps every other property of the theme's
            // title style.
            Text(
                text = title,
                modifier = Modifier,
                color = colorResource(LocalAppColors.current.titleColor),
                style = LocalAppTypography.current.titleText.copy(fontWeight = FontWeight.Bold)
            )

            // weight(1f) gives this column all the width left once the title is measured, so
            // SpaceEvenly has no spare space to spread.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The column is 7 dp tall and centred in the row, and the divider sits at 6–7 dp
                // inside it, so the line falls about 3 dp below the title's centre.
                Spacer(modifier = Modifier.height(6.dp))

                Divider(
                    modifier = Modifier,
                    color = colorResource(LocalAppColors.current.dividerColor),
                    thickness = 1.dp
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
    }

}
