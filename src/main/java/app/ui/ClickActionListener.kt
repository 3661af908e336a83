/*
 * Dispatches a click to one of four actions chosen by kind, and casts target to the type that
 * action needs. If kind does not match the real type of target, the click fails with a cast error.
 */
package app.ui

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.google.android.material.textfield.f_2
import com.google.android.material.textfield.l_2
import com.google.android.material.textfield.u_2

class ClickActionListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 just runs target as a callback with no arguments.
                val fn = target as Function0<Unit>
                fn()
            }
            1 -> {
                val textInputLayout = target as f_2
                // Does nothing when i is null; otherwise it clears the text in place and then
                // calls q.
                textInputLayout.i?.run {
                    text?.clear()
                    textInputLayout.q()
                }
            }
            2 -> {
                val textInputLayout = target as l_2
                textInputLayout.u()
            }
            else -> {
                val textInputLayout = target as u_2
                textInputLayout.f?.run {
                    val selection = selectionEnd
                    // Flips the display: an existing password transformation is removed, and
                    // anything else is replaced by one.
                    val toggledTransformationMethod =
                        if (this.transformationMethod is PasswordTransformationMethod) {
                            null
                        } else {
                            PasswordTransformationMethod.getInstance()
                        }
                    this.transformationMethod = toggledTransformationMethod
                    // The cursor end read before the swap is put back after it; a negative value
                    // means there is no selection, so it is skipped.
                    if (selection >= 0) {
                        this.setSelection(selection)
                    }
                    textInputLayout.q()
                }
            }
        }
    }
}
