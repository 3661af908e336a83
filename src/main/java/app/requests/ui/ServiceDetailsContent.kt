/*
 * Composable section that prints a bold title and then one line per option group, using the free
 * text both ways. For options coded "other" the text is appended to the option name, and when the
 * list is empty it becomes the only line. Every line uses the theme's primary colour.
 */
package app.requests.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.entity.OptionGroupEntity
import app.support2.AppTheme
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.R

class ServiceDetailsContent(
    val details: List<OptionGroupEntity>,
    val fallbackText: String?,
) {
    /**
     * Section showing the request's additional service details.
     *
     * Displays each service option selected for the request, or the fallback text when there are none
     */
    @Composable
    operator fun invoke(
        scope: RowScope,
    ) {
        val titleServiceType = stringResource(id = R.string.requests_service_details_title)
        val primaryColor = colorResource(id = ProviderHolder.localColors.current.primary)
        Text(
            text = titleServiceType,
            color = primaryColor,
            style = AppTheme.typographyState.current.subtitle1.copy(fontWeight = FontWeight.Bold),
        )
        Spacer(
            modifier =
                Modifier.size(
                    8.dp,
                ),
        )
        val other = "other"
        val details = details
        if (details.isNotEmpty()) {
            // show all service details
            for (detail in details) {
                // A missing option gives an empty name instead of null, so its line still renders.
                val optionName = detail.option?.name.orEmpty()
                val optionCode = detail.option?.code
                // Example: an option named Cleaning with code "other" and fallback "extra room"
                // shows "Cleaning-extra room"; with a null or empty fallback it shows just
                // "Cleaning".
                val text =
                    if (optionCode == other && fallbackText?.isNotEmpty() == true) {
                        "$optionName-$fallbackText"
                    } else {
                        optionName
                    }
                Text(
                    text = text,
                    color = primaryColor,
                    style = AppTheme.typographyState.current.subtitle1,
                )
                // A 4 dp gap follows every line, including the last.
                Spacer(
                    modifier =
                        Modifier.height(
                            4.dp,
                        ),
                )
            }
        } else {
            // A null fallback falls back to the no-details string resource; an empty but non-null
            // fallback is shown as it is, giving a blank line.
            Text(
                text = fallbackText ?: stringResource(id = R.string.no_details),
                color = primaryColor,
                style = AppTheme.typographyState.current.subtitle1,
            )
        }
    }
}
