/*
 * Holds Coil slot lambdas typed for SubcomposeAsyncImage's success and error states; both bodies
 * are empty, so either slot draws nothing.
 */
package app.activerequest.ui

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

object ImageStateComposables {
    val imageSuccessContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit = {

    }

    val imageErrorContent:@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {

    }
}
