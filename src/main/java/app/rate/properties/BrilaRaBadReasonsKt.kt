/*
 * Renders the seven negative rating reasons as a wrapping row. Each item is an icon, a label and a
 * count, with one item for each count parameter. Every item goes through BrilaRaItem with
 * isGoodReason false, so all counts take the scheme's unselected color. The order of the calls
 * sets the display order.
 */
package app.rate.properties

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pridefen.fanniapp.worker.R

/**
 * FlowRow is an experimental layout API, so this opt-in is required for the call below to compile.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BrilaRaBadReasons(
    badDelay: Int,
    badNotResponsive: Int,
    badSlow: Int,
    badTalkative: Int,
    badLowBehavior: Int,
    badExpensive: Int,
    badHygiene: Int
) {
    // FlowRow places items left to right and wraps to a new row when the width runs out;
    // fillMaxWidth lets it use the whole parent width before wrapping.
    FlowRow(
        modifier = Modifier.fillMaxWidth()
    ) {
        BrilaRaItem(
            iconRes = R.drawable.ic_rate_properties_delay,
            textRes = R.string.rate_properties_reason_bad_delay,
            count = badDelay,
            isGoodReason = false
        )
        BrilaRaItem(
            iconRes = R.drawable.ic_rate_properties_notresponsive,
            textRes = R.string.rate_properties_reason_bad_not_responsive,
            count = badNotResponsive,
            isGoodReason = false
        )
        BrilaRaItem(
            iconRes = R.drawable.ic_rate_properties_slow,
            textRes = R.string.rate_properties_reason_bad_slow,
            count = badSlow,
            isGoodReason = false
        )
        BrilaRaItem(
            iconRes = R.drawable.ic_rate_properties_talkative,
            textRes = R.string.rate_properties_reason_bad_talkative,
            count = badTalkative,
            isGoodReason = false
        )
        BrilaRaItem(
            iconRes = R.drawable.ic_rate_properties_badbehaviour,
            textRes = R.string.rate_properties_reason_bad_low_behavior,
            count = badLowBehavior,
            isGoodReason = false
        )
        // The expensive count is paired with the not-committed-to-prices icon.
        BrilaRaItem(
            iconRes = R.drawable.ic_rate_properties_notcommittedtoprices,
            textRes = R.string.rate_properties_reason_bad_expensive,
            count = badExpensive,
            isGoodReason = false
        )
        BrilaRaItem(
            iconRes = R.drawable.ic_rate_properties_badhygiene,
            textRes = R.string.rate_properties_reason_bad_hygiene,
            count = badHygiene,
            isGoodReason = false
        )
    }
}
