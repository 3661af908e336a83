package app.support2

import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

/**
 * The one colour preset of the app's text fields: transparent background, theme text, primary
 * cursor and focus line, hint colour for labels and placeholders. A disabled field keeps the text
 * colour.
 */
@Composable
fun appTextFieldColors(): TextFieldColors {
    val colors = ProviderHolder.providerState.current
    return TextFieldDefaults.textFieldColors(
        textColor = colorResource(colors.text),
        disabledTextColor = colorResource(colors.text),
        backgroundColor = Color.Transparent,
        cursorColor = colorResource(colors.primary),
        focusedIndicatorColor = colorResource(colors.primary),
        unfocusedIndicatorColor = colorResource(colors.divider),
        focusedLabelColor = colorResource(colors.primary),
        unfocusedLabelColor = colorResource(colors.hint),
        placeholderColor = colorResource(colors.hint),
    )
}
