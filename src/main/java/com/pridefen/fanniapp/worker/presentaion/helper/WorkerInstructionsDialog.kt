/*
 * Shows a two-button dialog from an inflated layout and reports the user's choice to a listener
 * supplied by the caller. Each button first dismisses the dialog and then calls the matching
 * listener method.
 */
package com.pridefen.fanniapp.worker.presentaion.helper

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.ButterKnife
import com.pridefen.fanniapp.worker.R
import androidx.fragment.app.DialogFragment

class WorkerInstructionsDialog : DialogFragment() {

    /**
     * Must be assigned before either button is tapped, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: Listener
    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment must be attached when the dialog is built, because activity!! throws if the
        // activity is null.
        val builder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater

        val dialogView = inflater.inflate(R.layout.worker_instructions_dialog_layout, null)
        builder.setView(dialogView)
        ButterKnife.bind(this, dialogView)

        val cancelBtn = dialogView.findViewById<View>(R.id.cancel_btn) as TextView
        val okConfirmBtn = dialogView.findViewById<View>(R.id.ok_confirm_btn) as TextView

        // Dismissal comes before the callback, so the listener runs while the dialog is already
        // closing.
        okConfirmBtn.setOnClickListener {
            dismiss()
            listener.onConfirm()
        }

        cancelBtn.setOnClickListener {
            dismiss()
            listener.onCancel()
        }
        return builder.create()

    }
}
