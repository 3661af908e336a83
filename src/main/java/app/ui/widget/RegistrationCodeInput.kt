/*
 * Collects a numeric code of fixed length through a hidden, one-dp, fully transparent text field
 * and shows it as a row of cells. The caller owns the value: typed text reaches it only through
 * onValueChanged after filtering, and each recomposition rebuilds every cell from it. The cell at
 * index value.length is the focused one and blinks a cursor, and tapping any cell refocuses the
 * hidden field.
 */
package app.ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.cellStyle

/**
 * Shows one cell of the code: the cursor when focused, otherwise the mask for a filled cell, the
 * entered character when the mask is blank, and nothing for an empty cell, whose null char becomes
 * an empty string.
 */
@Composable
fun OtpCell(
    modifier: Modifier,
    char: Char?,
    focused: Boolean = false,
    text: String
) {
    var result = text
    val animatingText = remember { mutableStateOf("") } // animated cursor
    val t = animatingText.value
    val scope = rememberCoroutineScope()
    // Keyed on the cursor text, so each toggle restarts the effect and schedules the next one 350
    // ms later; unfocused, it schedules nothing and the cell ignores the cursor text.
    LaunchedEffect(t, focused) {
        if (focused) {
            scope.launch {
                delay(350)
                animatingText.value = if (t.isEmpty()) "|" else ""
            }
        }
    }
    // Entered characters are shown as the mask when one is set
    if (focused) {
       result = t
    } else if (text.isNullOrBlank() || char?.toString().isNullOrBlank()) {
        result = char?.toString() ?: ""
    }
    Box(modifier = modifier) {
        Text(
            result,
            modifier = Modifier.align(Alignment.Center),
            style = MaterialTheme.typography.body1
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RegistrationCodeInput(
    modifier: Modifier = Modifier,
    cellModifier: Modifier = Modifier,
    length: Int = 5,
    value: String = "",
    readOnly: Boolean = false,
    mask: String = "*",
    onValueChanged: (value: String) -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    // Focuses the hidden field once on first composition so typing reaches it without a tap.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    val keyboardController = LocalSoftwareKeyboardController.current
    Row {
        // Invisible field that receives the typed code
        TextField(
            value = value,
            onValueChange = {
                if (it.length <= length) {
                    // Input longer than length is ignored, and input with any non-digit is not
                    // passed on, so the caller's value and the cells stay as they were.
                    if (it.all { e -> e in '0'..'9' }) onValueChanged(it)
                    // Reached only when the text is exactly length characters, since longer input
                    // is filtered out above.
                    if (it.length>=length) keyboardController?.hide()
                }
            },
            modifier = Modifier
                .clickable {}
                .focusRequester(focusRequester)
                .width(1.dp)
                .alpha(0f),
            readOnly = readOnly,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
        )
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            (0 until length).forEach { i ->
                val text = value.length - 1
                // With length 5 and value "12", cells 0 and 1 get '1' and '2', cell 2 is focused
                // and cells 3 and 4 stay empty; a full value leaves no cell focused.
                OtpCell(
                    modifier = cellModifier
                        .width(50.dp)
                        .cellStyle()
                        .clickable {
                            // Tapping a cell returns focus to the hidden field and reopens the
                            // keyboard, which the full-length check may have hidden.
                            focusRequester.requestFocus()
                            keyboardController?.show()
                        },
                    char = if (i <= text) value[i] else null,
                    focused = value.length == i,
                    text = mask
                )
                // Spacers go only between cells, so five cells get four gaps.
                if (i != length - 1) {
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        }
    }
}
