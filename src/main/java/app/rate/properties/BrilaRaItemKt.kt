/*
 * Draws one rating reason as a centered column: a circular icon on a themed background, then its
 * label, then its count. Colors come from the LocalColorScheme composition local and the text
 * style from typographyState, so both follow whatever values are provided higher in the tree.
 * isGoodReason only decides the count's color.
 */
package app.rate.properties

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.support2.LocalColorScheme
import app.support2.typographyState

@Composable
fun BrilaRaItem(
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    count: Int,
    isGoodReason: Boolean = true
) {
    // Read during composition; all three color lookups below turn this scheme's resource IDs into
    // colors through colorResource.
    val colorScheme = LocalColorScheme.current
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Clipping to CircleShape before applying the background makes the 45dp fill a circle
        // rather than a square.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "",
            modifier = Modifier
                .size(45.dp)
                .clip(CircleShape)
                .background(colorResource(colorScheme.iconColor())),
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(id = textRes),
            color = colorResource(colorScheme.textColor()),
            style = typographyState.current.subtitle1
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The count is shown as plain decimal, so 3 becomes "3"; true picks selectedColor and
        // false picks unselectedColor.
        Text(
            text = "$count",
            color = colorResource(id = if (isGoodReason) colorScheme.selectedColor() else colorScheme.unselectedColor()),
            style = typographyState.current.subtitle1
        )
    }
}
