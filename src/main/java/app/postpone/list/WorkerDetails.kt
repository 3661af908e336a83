/*
 * Draws one ranking row for a worker: a round avatar, then the name with the rank under it, and
 * the total rate at the far end. The row gets a dark blue background when the given username
 * equals the worker's username, so only matching rows are marked. Colours and text styles come
 * from the app's theme locals.
 */
package app.postpone.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.entity2.WorkerDetailsEntity
import app.theme.LocalAppTypography
import app.theme.LocalColorScheme
import app.ui.widget.PlaceholderImage
import coil.compose.SubcomposeAsyncImage
import com.pridefen.fanniapp.worker.R

@Composable
fun WorkerDetails(
    workerDetailsEntity: WorkerDetailsEntity,
    username: String
) {
    // The row of the current user is highlighted
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .let {
                // Plain String equality is exact and case-sensitive, so "ana" and "Ana" do not
                // match and that row keeps the default background.
                if (username == workerDetailsEntity.username) {
                    it.background(colorResource(id = LocalColorScheme.current.darkBluePrimary))
                } else it
            }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Loads the picture from picURL into a 40dp circle, cropped to fill it. The same
        // placeholder shows while loading and when loading fails, so a missing picture looks the
        // same as one still loading.
        SubcomposeAsyncImage(
            model = workerDetailsEntity.picURL,
            contentDescription = stringResource(id = R.string.app_name),
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape),
            loading = { PlaceholderImage() },
            error = { PlaceholderImage() },
            contentScale = ContentScale.Crop
        )
        Row(modifier = Modifier.fillMaxWidth()) {
            // weight(1f) gives this column all the width left over after the rate text, which
            // pushes the rate to the right end of the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = workerDetailsEntity.name.toString(),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = LocalColorScheme.current.textPrimary),
                    textAlign = TextAlign.Start,
                    style = LocalAppTypography.current.body.copy(fontWeight = FontWeight.Bold)
                )
                // The rank is prefixed with '#', so a rank of 3 displays as "#3".
                Text(
                    text = "#${workerDetailsEntity.rank}",
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = LocalColorScheme.current.textSecondary),
                    textAlign = TextAlign.Start,
                    style = LocalAppTypography.current.caption
                )
            }
            // No padding or weight is set here, so the text takes only its natural width at the
            // end of the inner row.
            Text(
                text = workerDetailsEntity.totalRate.toString(),
                modifier = Modifier,
                color = colorResource(id = LocalColorScheme.current.accent),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body.copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}
