/*
 * Keyboard action that asks the focus manager to clear focus, not forcibly, ignoring the scope.
 */
package app.income.widget

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class DismissDialogAction(private val focusManager: FocusManager) :
    Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus(false)
    }
}
