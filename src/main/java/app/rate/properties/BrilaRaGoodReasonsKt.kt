/*
 * Renders the six positive rating reasons as a wrapping row of icon, label and count items drawn
 * by BrilaRaItem. Every call passes isGoodReason true, so the counts show in the scheme's selected
 * color, in contrast to the bad-reasons row.
 */
package app.rate.properties

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pridefen.fanniapp.worker.R

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BrilaRaGoodReasons(
    goodProfessional: Int,
    goodTime: Int,
    goodBehavior: Int,
    goodFast: Int,
    goodHygiene: Int,
    goodResponsive: Int
) {
    // Items keep their call order and wrap to further rows once the full width is used, so where
    // they break depends on screen width and label length.
    FlowRow(
        modifier = Modifier.fillMaxWidth()
    ) {
        BrilaRaItem(
            iconRes = R.drawable.ic_rate_properties_helpful,
            textRes = R.string.rate_properties_reason_good_professional,
            count = goodProfessional,
            isGoodReason = true
        )
        BrilaRaItem(
            iconRes = R.drawable.ic_rate_properties_intime,
            textRes = R.string.rate_properties_reason_good_time,
            count = goodTime,
            isGoodReason = true
        )
        BrilaRaItem(
            iconRes = R.drawable.ic_rate_properties_goodbehavoiur,
            textRes = R.string.rate_properties_reason_good_behavior,
            count = goodBehavior,
            isGoodReason = true
        )
        // goodFast is paired with the good_quick string resource rather than a name matching the
        // parameter.
        BrilaRaItem(
            iconRes = R.drawable.ic_rate_properties_fast,
            textRes = R.string.rate_properties_reason_good_quick,
            count = goodFast,
            isGoodReason = true
        )
        BrilaRaItem(
            iconRes = R.drawable.ic_rate_properties_goodhygiene,
            textRes = R.string.rate_properties_reason_good_hygiene,
            count = goodHygiene,
            isGoodReason = true
        )
        BrilaRaItem(
            iconRes = R.drawable.ic_rate_properties_responsive,
            textRes = R.string.rate_properties_reason_good_responsive,
            count = goodResponsive,
            isGoodReason = true
        )
    }
}
