/*
 * Draws the invoice-images card: a titled header with an upload icon that triggers the caller's
 * image picker, followed by the current upload items in wrapping rows. The view model defaults to
 * the one from the nearest ViewModelStoreOwner and is passed down to UploadItemsContent, so the
 * item list reads from the same instance as the caller. Picking images is left to the caller
 * through onImagePickerClick.
 */
package app.activerequest.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.support2.colorSchemeLocal
import app.support2.typographyState
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun UploadInvoiceImages(onImagePickerClick: () -> Unit, viewModel: ActiveRequestDetailsViewModel = viewModel()) {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The elevated surface is inset 16dp on each side, forming a card inside the full-size
        // column.
        Surface(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            elevation = 2.dp
        ) {
            Column(
                modifier = Modifier.fillMaxSize().padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1f gives the title all the width left after the 48dp icon, so the
                    // icon stays at the row's end.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.requests_active_upload_invoice_images_title),
                        color = colorResource(colorSchemeLocal.current.textColor()),
                        style = typographyState.current.subtitle1
                    )
                    // The background fills the 48dp bounds. ContentScale.Inside only shrinks the
                    // drawable if it exceeds that box and never enlarges it. A click calls the
                    // picker callback.
                    Image(
                        painter = painterResource(id = R.drawable.ic_active_request_upload),
                        contentDescription = "",
                        modifier = Modifier
                            .background(
                                color = colorResource(colorSchemeLocal.current.iconBackground),
                                shape = RectangleShape
                            )
                            .size(48.dp)
                            .clickable { onImagePickerClick() },
                        contentScale = ContentScale.Inside
                    )
                }

                // FlowRow moves upload items onto a new line when they exceed the card width.
                FlowRow(modifier = Modifier.fillMaxSize()) {
                    UploadItemsContent(viewModel = viewModel)
                }
            }
        }

        // Adds an 8dp gap below the card.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
