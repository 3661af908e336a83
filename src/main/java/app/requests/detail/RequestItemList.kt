/*
 * Lists the option groups attached to a request inside a raised card, one block per entry in the
 * order given. Each block shows the option name in bold, with a row beneath it holding the
 * quantity and the cost. A null or empty list renders nothing at all, not even the card.
 */
package app.requests.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.entity.OptionGroupEntity
import app.support2.AppTheme
import app.support2.ProviderHolder

@Composable
fun showItems(items: List<OptionGroupEntity>?) {
    if (items != null) {
        if (items.size != 0) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                elevation = 4.dp
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp)
                ) {
                    for (item in items) {
                        // The color is resolved inside the loop, once per item; each time it reads
                        // the same provider state, so every block gets the same color.
                        val textColor = colorResource(ProviderHolder.providerState.current.textColor)
                        Column(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // orEmpty() turns a missing option or a missing name into an empty
                            // line, so the block still keeps its layout.
                            Text(
                                text = item.option?.name.orEmpty(),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = 8.dp
                                    ),
                                color = textColor,
                                style = AppTheme.typographyState.current.subtitle1.copy(
                                    fontWeight = FontWeight.Bold
                                )
                            )
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.Top
                            ) {
                                // The quantity is prefixed with x, so an amount of 3 shows as
                                // "x3". The row's Top alignment keeps this text and the cost level
                                // at their tops if either one wraps.
                                Text(
                                    text = "x${item.amount}",
                                    modifier = Modifier
                                        .padding(
                                            horizontal = 8.dp
                                        ),
                                    color = textColor,
                                    style = AppTheme.typographyState.current.subtitle1
                                )
                                // With a null option, the safe call yields null and toString()
                                // shows the text "null" in place of a cost.
                                Text(
                                    text = item.option?.cost.toString(),
                                    modifier = Modifier
                                        .padding(
                                            horizontal = 8.dp
                                        ),
                                    color = textColor,
                                    style = AppTheme.typographyState.current.subtitle1
                                )
                            }
                            // This spacer follows each item, and another follows the loop, so the
                            // last block ends with 8 + 8 = 16 dp before the card's own 8 dp
                            // padding.
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}
