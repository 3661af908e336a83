/*
 * Holds the row content for the button that asks the user to enable location: a single label drawn
 * in the current theme's onPrimary color and button typography, read at each composition.
 */
package app.requests.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.pridefen.fanniapp.worker.R
import app.support2.colorsState
import app.support2.typographyState

internal object GpsEnableComposables {

    val gpsEnableButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.gps_enable_location_button_title),
            color = colorResource(colorsState.current.onPrimary),
            style = typographyState.current.button
        )
    }
}
