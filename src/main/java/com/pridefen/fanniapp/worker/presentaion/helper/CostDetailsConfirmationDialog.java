/*
 * Builds an AlertDialog around a custom layout whose root view acts as the confirm control, so a
 * tap on it calls the ConfirmationListener held in listener. Nothing in the dialog assigns
 * listener, so its owner must set it before the first tap.
 */
package com.pridefen.fanniapp.worker.presentaion.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.pridefen.fanniapp.worker.R;

import f0.l.a.c;

import kotlin.jvm.internal.Intrinsics;

public final class CostDetailsConfirmationDialog extends c {
    public interface ConfirmationListener {
        void onConfirm();
    }


    /**
     * Read only inside the click handler, at tap time; if it is still null then, Intrinsics throws
     * UninitializedPropertyAccessException instead of the tap being ignored.
     */
    public ConfirmationListener listener;


    @Override
    public void R() {
        super.R();
    }



    @Override
    public Dialog w0(Bundle savedInstanceState) {
        View view;
        AlertDialog.Builder builder = new AlertDialog.Builder(o());
        LayoutInflater inflater = o().getLayoutInflater();
        view = inflater.inflate(R.layout.cost_details_confirmation_dialog_layout, null);
        builder.setView(view);
        ButterKnife.bind(this, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ConfirmationListener confirmationListener = listener;
                if (confirmationListener != null) {
                    confirmationListener.onConfirm();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
            }
        });
        AlertDialog create = builder.create();
        return create;
    }
}
