/*
 * Computes how much of a 30-day guarantee window remains for a request and shows it as a title, an
 * optional days-left caption and a progress bar. The window starts at createdAt, and the remaining
 * whole days are divided by 30 to get the bar's fraction. Cash or canceled requests are forced to
 * zero, and their caption is hidden.
 */
package app.request.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.entity.FenranoRequestEntity as RequestEntity
import app.support2.AppTheme
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.R
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

@Composable
fun GuaranteeSection(requestEntity: RequestEntity) {
    val isCashRequest = requestEntity.paymentMethod == "cash"
    val isRequestCanceled = requestEntity.status == "canceled"
    val createdAt = requestEntity.createdAt

    // The guarantee lasts 30 days from the request's creation date
    val calendar = Calendar.getInstance()
    calendar.time = createdAt
    calendar.add(Calendar.DATE, 30)

    // This is the number of milliseconds from now to the window's end, and it turns negative once
    // the window has passed. DAYS.convert truncates toward zero, so 19.5 days left gives 19, and
    // anything under one day, past or future, gives 0.
    val diff = (calendar.time.time - Date().time)
    val guaranteeTimeLeft = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
    // For example, 19 days left gives 19/30 ≈ 0.63. An expired window yields a negative day count
    // and thus a negative fraction.
    val guaranteeValue = if (isCashRequest || isRequestCanceled) 0F else (guaranteeTimeLeft / 30F)
    val theme = ProviderHolder.colors.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 8.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                stringResource(R.string.history_guarantee_title),
                modifier = Modifier.weight(1f),
                color = colorResource(theme.primaryColor()),
                style = AppTheme.typography.subtitle1
            )
            if (!(isCashRequest || isRequestCanceled)) {
                Text(
                    text = if (guaranteeValue > 0) {
                        guaranteeTimeLeft.toString() + stringResource(R.string.history_guarantee_days_title)
                    } else {
                        stringResource(R.string.history_no_guarantee_title)
                    },
                    color = colorResource(theme.primaryColor()),
                    style = AppTheme.typography.subtitle2,

                    )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        LinearProgressIndicator(
            progress = guaranteeValue,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(theme.primaryColor()),
            trackColor = colorResource(theme.secondaryColor())
        )
        Spacer(modifier = Modifier.height(4.dp))
    }
}
