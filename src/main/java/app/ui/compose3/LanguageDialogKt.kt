/*
 * A modal Compose dialog lets the user choose between two languages, Arabic ("ar") and English
 * ("en"), and on OK saves the choice and switches the app's locale. The caller owns the dialog's
 * visibility as a MutableState<Boolean>. Each time it turns true, an effect seeds
 * MoreViewModel.language with the language in use. LanguageOptions then reads that field to mark a
 * row and writes it on tap, so the pending choice lives only there until OK. OK stores it, updates
 * the default Locale, LocalizationChanger.localeFlow and the Application resources, and then calls
 * updateLanguage.
 */
package app.ui.compose3

import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.SettingsViewModel
import com.pridefen.fanniapp.worker.more.viewmodel.MoreViewModel
import androidx.compose.material.RadioButton as AppRadioButton
import kotlinx.coroutines.flow.update
import theme.LocalAppColors
import theme.LocalAppTypography
import app.support2.LocalizationChanger
import androidx.compose.material.RadioButtonDefaults.colors as radioButtonColors
import java.util.Locale

/**
 * Both view models default to viewModel(), so a caller can pass its own instances. If it passes a
 * MoreViewModel, that instance must be the same one LanguageOptions resolves, or the tapped option
 * never reaches OK.
 */
@Composable
fun LanguageDialog(
    showLanguageDialog: MutableState<Boolean>,
    settingsViewModel: SettingsViewModel = viewModel(),
    moreViewModel: MoreViewModel = viewModel(),
) {
    // Start from the language that is currently in use
    LaunchedEffect(key1 = showLanguageDialog.value) {
        // Keyed on the dialog's visibility, so this runs each time showLanguageDialog turns true.
        // A choice left by Cancel is replaced by the language in use when the dialog reopens.
        if (showLanguageDialog.value) {
            moreViewModel.language.value = settingsViewModel.localizationChanger.currentLanguage()
        }
    }
    if (showLanguageDialog.value) {
        // The dialog has no dismiss path of its own: back press and outside taps are disabled and
        // onDismissRequest is empty. The OK and Cancel buttons are therefore the only ways to
        // close it.
        Dialog(
            onDismissRequest = { /* Do nothing */ },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ) {
            Column(
                modifier = Modifier
                    .background(colorResource(id = LocalAppColors.current.dialogBackground), RectangleShape)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Both title strings are shown stacked, whatever language is active, so the prompt
                // stays readable before the switch.
                Text(
                    text = stringResource(id = R.string.change_language_arabic_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    color = colorResource(id = LocalAppColors.current.primary),
                    style = LocalAppTypography.current.body
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(id = R.string.change_language_english_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    color = colorResource(id = LocalAppColors.current.primary),
                    style = LocalAppTypography.current.body
                )
                Spacer(modifier = Modifier.height(16.dp))
                // viewModel() with no key returns the same MoreViewModel for the same
                // ViewModelStoreOwner. That is why the options and the OK button share one
                // language.
                LanguageOptions()
                Spacer(modifier = Modifier.height(16.dp))
                Row(modifier = Modifier.fillMaxWidth()) {
                    // The handler reads language before it hides the dialog. It hides the dialog
                    // by flipping the flag, which always yields false here because the buttons
                    // exist only while the flag is true. localizationChanger.locale is assigned
                    // before the configuration reads it back. For example, "ar" gives
                    // Locale("ar"), and setLayoutDirection then lays the app out right to left.
                    // The cast throws ClassCastException if the changer's context is not an
                    // Application.
                    TextButton(
                        onClick = {
                            val language = moreViewModel.language.value
                            showLanguageDialog.value = !showLanguageDialog.value
                            // Persist the chosen language and apply its locale app-wide
                            val localizationChanger = settingsViewModel.localizationChanger
                            localizationChanger.languageRepository.service.saveLanguage(language)
                            val locale = Locale(language)
                            localizationChanger.locale = locale
                            Locale.setDefault(locale)
                            LocalizationChanger.localeFlow.update { locale }
                            val context = localizationChanger.context as Application
                            val configuration = context.resources.configuration
                            configuration.setLocale(localizationChanger.locale)
                            configuration.setLayoutDirection(localizationChanger.locale)
                            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
                            moreViewModel.updateLanguage(language)
                        },
                        modifier = Modifier.padding(horizontal = 16.dp)
                    ) {
                        // android.R.string.ok and cancel are platform strings, so their text
                        // follows the system's resources rather than the app's string table.
                        Text(text = stringResource(id = android.R.string.ok))
                    }
                    // Cancel only hides the dialog. language keeps whatever option was tapped, and
                    // nothing is saved or applied.
                    TextButton(
                        onClick = { showLanguageDialog.value = !showLanguageDialog.value },
                        modifier = Modifier
                    ) {
                        Text(text = stringResource(id = android.R.string.cancel))
                    }
                }
            }
        }
    }
}

/**
 * The radio-button selection comes only from comparing language with "ar" or "en" at composition
 * time. Nothing else is stored, so at most one option is selected.
 */
@Composable
fun LanguageOptions(moreViewModel: MoreViewModel = viewModel()) {
    Column {
        // Both the row and the radio button set the same code, so a tap anywhere on the row
        // selects it. "ar" and "en" are passed unchanged to Locale(language) on OK. Any other
        // language value leaves both options unselected.
        Row(modifier = Modifier.clickable { moreViewModel.language.value = "ar" }) {
            // The selection flag feeds only the radio button. The label colour repeats the same
            // comparison further down.
            val isArabicSelected = moreViewModel.language.value == "ar"
            AppRadioButton(
                selected = isArabicSelected,
                onClick = { moreViewModel.language.value = "ar" },
                modifier = Modifier.padding(top = 8.dp, end = 8.dp, bottom = 8.dp),
                colors = radioButtonColors(
                    selectedColor = colorResource(id = LocalAppColors.current.primary),
                    unselectedColor = colorResource(id = LocalAppColors.current.secondary)
                )
            )
            // weight(1f) makes the label take the row's remaining width after the radio button.
            Text(
                text = stringResource(id = R.string.change_language_arabic_option_title),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                color = colorResource(
                    id = if ("ar" == moreViewModel.language.value) {
                        LocalAppColors.current.primary
                    } else {
                        LocalAppColors.current.secondary
                    }
                ),
                style = LocalAppTypography.current.body
            )
        }
        // This row follows the Arabic row with "en" and additionally fills the dialog's width, so
        // taps across the full width select it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { moreViewModel.language.value = "en" }
        ) {
            // A value that is neither "ar" nor "en" leaves this false as well, matching the Arabic
            // row's behaviour.
            val isEnglishSelected = moreViewModel.language.value == "en"
            AppRadioButton(
                selected = isEnglishSelected,
                onClick = { moreViewModel.language.value = "en" },
                modifier = Modifier.padding(top = 8.dp, end = 8.dp, bottom = 8.dp),
                colors = radioButtonColors(
                    selectedColor = colorResource(id = LocalAppColors.current.primary),
                    unselectedColor = colorResource(id = LocalAppColors.current.secondary)
                )
            )
            // The label's colour is chosen by the same primary/secondary rule as the Arabic label,
            // keyed on "en".
            Text(
                text = stringResource(id = R.string.change_language_english_option_title),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                color = colorResource(
                    id = if ("en" == moreViewModel.language.value) {
                        LocalAppColors.current.primary
                    } else {
                        LocalAppColors.current.secondary
                    }
                ),
                style = LocalAppTypography.current.body
            )
        }
    }
}
