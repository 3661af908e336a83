/*
 * Draws one review as an elevated card: the reviewer's masked name beside a star rating, with the
 * comment below when there is one. The masked name is built into a shared string reference during
 * composition and passed to a TextView factory. That factory reads the settings model's
 * localization to choose the text alignment.
 */
package app.statistics.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import app.entity2.UserReviewEntity
import app.starrating.StarRatingConfig
import app.starrating.StarRatingStyle
import app.support2.AppTheme
import app.starrating.StarRatingBar as StarRating
import com.pridefen.fanniapp.worker.base.viewmodel.SettingsViewModel
import kotlin.jvm.internal.Ref

@Composable
fun UserReviewCard(
    userReviewEntity: UserReviewEntity,
    model: SettingsViewModel = viewModel()
) {
    // The reference is rebuilt on every composition, but AndroidView calls the factory only when
    // the view is first created.
    var title: Ref.ObjectRef<String> = Ref.ObjectRef<String>()
    title.element = ""
    // Mask the reviewer's name, keeping only the first two letters of each word
    userReviewEntity.name?.split(" ")?.let { names ->
        names.forEach {
            // Each word keeps its first two characters and stars the rest, so "abcd efg" becomes
            // "ab** ef* ".
            repeat(it.length) { i: Int ->
                title.element += if (i == 0 || i == 1) it[i].toString() else "*"
            }
            // A single word gets no space; with several words, each one, including the last, is
            // followed by a space.
            if (names.size > 1)
                title.element += " "
        }
    }
    // A null name, or one made only of empty words, falls back to six stars.
    if (title.element.isEmpty())
        title.element = "******"
    val textColorRes = AppTheme.colors.primary
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        elevation = 4.dp
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)) {
            Row(modifier = Modifier.fillMaxWidth()) {
                AndroidView(
                    factory = ReviewTextViewFactory(title, model, textColorRes),
                    modifier = Modifier.weight(1f)
                )
                StarRating(
                    rating = userReviewEntity.rating,
                    config = StarRatingConfig().apply {
                        activeColor = colorResource(AppTheme.colors.accent)
                        style = StarRatingStyle.Default
                        size = 10.dp
                    }
                )
            }
            // The comment and its spacer appear only for a non-null, non-empty comment, which is
            // what lets the !! below hold.
            if (userReviewEntity.comment.isNullOrEmpty().not()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = userReviewEntity.comment!!,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(AppTheme.colors.secondary),
                    style = AppTheme.typography.subtitle1
                )
            }
        }
    }
}
