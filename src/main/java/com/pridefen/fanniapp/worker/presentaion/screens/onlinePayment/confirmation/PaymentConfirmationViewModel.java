/*
 * Holds the use case that confirms a payment transaction, and f0.o.r fields for the confirmation
 * result, a loading flag, error text and an error flag. The constructor only stores the use case.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.onlinePayment.confirmation;

import com.pridefen.fanniapp.worker.domain.interactor.user.ConfirmTransactionUseCase;

import f0.o.y;

import l0.l;

public final class PaymentConfirmationViewModel extends y {
    public final ConfirmTransactionUseCase confirmTransactionUseCase;

    public final f0.o.r<l> confirmed = new f0.o.r<>();
    public final f0.o.r<Boolean> loading = new f0.o.r<>();
    public final f0.o.r<String> errorMessage = new f0.o.r<>();
    public final f0.o.r<Boolean> isError = new f0.o.r<>();

    public PaymentConfirmationViewModel(ConfirmTransactionUseCase confirmTransactionUseCase) {

        this.confirmTransactionUseCase = confirmTransactionUseCase;

    }
}
