/*
 * Lays out a row of problem photos for a request: a bold title, then one 32 dp cropped thumbnail
 * per image string, each loaded asynchronously with shared loading and error slots and made
 * clickable through ItemClickAction.
 */
package app.requests.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import com.pridefen.fanniapp.worker.R
import app.support2.LocalColorScheme
import app.support2.LocalTypography

class ProblemImagesRowContent(
    private val problemImages: List<String>,
    private val onImageClick: ((String) -> Unit)?,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = stringResource(R.string.requests_problem_images_title),
            color = colorResource(LocalColorScheme.current.primary),
            style = LocalTypography.current.subtitle1.copy(fontWeight = FontWeight.Bold),
        )
        Spacer(Modifier.width(8.dp))

        // An empty list leaves only the title and its spacer; each image, the last one included,
        // is followed by a 4 dp gap.
        problemImages.forEach {
            // Every thumbnail uses the app name as its content description.
            val appTitle = stringResource(R.string.app_name)
            // The click handler is remembered per onImageClick and image string, so recomposition
            // reuses the same ItemClickAction instead of building a new one.
            SubcomposeAsyncImage(
                model = it,
                contentDescription = appTitle,
                modifier = Modifier
                    .size(32.dp)
                    .clickable(onClick = remember(onImageClick, it) { ItemClickAction(it, onImageClick) }),
                loading = RequestButtonComposables.asyncImageLoadingContent,
                error = RequestButtonComposables.asyncImageErrorContent,
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.width(4.dp))
        }
    }
}
