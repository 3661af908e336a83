/*
 * Renders one grid entry as an icon above its localized title, both taken from resource ids in the
 * given MoreItem.
 */
package app.ui.compose3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import entity.MoreItem
import theme.LocalAppColors
import theme.LocalAppTypography

@Composable
fun WageItem(item: MoreItem) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .height(90.dp)
            .padding(8.dp)
    ){
        Image(painter = painterResource(item.iconRes), contentDescription = "")
        // The title fills the space left under the icon and is centered horizontally, using the
        // theme's body style and text color.
        Text(
            text = stringResource(item.titleRes),
            modifier = Modifier.fillMaxSize(),
            color = colorResource(LocalAppColors.current.textColor),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body
        )
    }
}
