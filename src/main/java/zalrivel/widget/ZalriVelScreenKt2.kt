/*
 * Builds the scrollable residence form and chooses its sections from two view-model strings. The
 * nationality picks the first group and residenceType picks the second. The two checks are
 * independent, so both groups can render together. Selector taps go up through the callbacks, and
 * the caller opens the sheets.
 */
package zalrivel.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.zalrivel.viewmodel.ZalriVelViewModel
import theme.LocalAppColors
import theme.LocalAppTypography

@Composable
fun ZalriVelScreen(
    onNationalityClick: () -> Unit,
    onResidenceTypeClick: () -> Unit,
    model: ZalriVelViewModel = viewModel(),
) {
    // Padding follows verticalScroll, so the 16 dp inset scrolls with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.residence_info_title),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(LocalAppColors.current.textColor),
            style = LocalAppTypography.current.body
        )

        Spacer(Modifier.height(16.dp))

        ResidenceNationalitySelector(
            onNationalityClick = onNationalityClick
        )

        // "KSA" adds the photo upload and the submit button, and "other" adds the type picker. Any
        // other value adds nothing here.
        if (model.nationality.value == "KSA") {

            ResidenceUploadPhotoContent()

            ZalriVelSubmitButton()

        } else if (model.nationality.value == "other") {

            ResidenceTypeSheetContent(
                onTypeClick = onResidenceTypeClick
            )
        }

        // For example, nationality "other" with type "personal" shows the type picker and then the
        // personal fields.
        if (model.residenceType.value == "personal") {

            ResidenceNationalityEditor()

            ResidenceSecondField()

            ResidenceFirstField()

            ResidenceUploadPhotoContent()

            ZalriVelSubmitButton()


        } else if (model.residenceType.value == "professional") {

            // The professional form repeats the personal fields. It also adds a text field, a
            // license upload, the terms download row and the agreement section.
            ResidenceNationalityEditor()

            ResidenceSecondField()

            ResidenceFirstField()

            ResidenceNationalityTextField()

            CommercialLicenseUpload()

            ResidenceUploadPhotoContent()

            ResidenceDownloadSection()

            ResidenceAgreementSection()

            ZalriVelSubmitButton()

        }
    }
}
