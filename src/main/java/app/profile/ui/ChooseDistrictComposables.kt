/*
 * Composable title text for choosing a district, with its string taken from resources, its color
 * from the current color scheme's text color and its style from subBody typography.
 */
package app.profile.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.support2.AppTheme
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.R

val chooseDistrictContent: @Composable () -> Unit = {
    Text(
        stringResource(R.string.profile_choose_district_title),
        color = colorResource(ProviderHolder.LocalColorScheme.current.textColor()),
        style = AppTheme.typographyState.current.subBody
    )

}
