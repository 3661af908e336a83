/*
 * Shows a centered info state in a LazyColumn: a 60 dp info icon, an 8 dp gap, then the message
 * text centered in the surface's onSurface color. The caller's modifier gets 16 dp of padding on
 * every side before the content is laid out.
 */
package app.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.pridefen.fanniapp.worker.R
import app.support2.AppTheme
import theme.LocalColorScheme

@Composable
fun MessageList(
    modifier: Modifier = Modifier,
    message: String,
) {
    LazyColumn(
        modifier = modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // All three views form a single lazy item, so they are composed and scrolled together as
        // one unit rather than one by one.
        item {
            // FillWidth scales the drawable to the 60 dp box's width while keeping its aspect
            // ratio.
            Image(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = "",
                modifier = Modifier
                    .size(60.dp),
                contentScale = ContentScale.FillWidth,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The text's 16 dp horizontal padding adds to the list's own 16 dp, so a long message
            // wraps 32 dp in from each side of the modifier's bounds.
            Text(
                text = message,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = colorResource(LocalColorScheme.current.onSurface()),
                textAlign = TextAlign.Center,
                style = AppTheme.typographyState.current.subBody,
            )
        }
    }
}
