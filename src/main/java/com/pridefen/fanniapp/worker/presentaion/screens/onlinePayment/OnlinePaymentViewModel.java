/*
 * Holds the online payment state: the use case that authorizes a transaction, the worker's
 * details, the authorization response, loading and error state, and an authorized flag. It also
 * holds signals for a finished authorization and for moving on to confirmation. The cached-details
 * use case is used only in the constructor and is not kept as a field.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.onlinePayment;

import com.pridefen.fanniapp.worker.data.model.AuthorizeTransactionResponse;
import com.pridefen.fanniapp.worker.data.model.WorkerDetails;
import com.pridefen.fanniapp.worker.domain.interactor.user.AuthorizeTransactionUseCase;

import client.worker.app.core.domain.interactor.usecase.GetWorkerCachedDetailsUseCase;

import f0.o.y;

import l0.l;

public final class OnlinePaymentViewModel extends y {
    public final AuthorizeTransactionUseCase authorizeTransactionUseCase;
    public final f0.o.r<WorkerDetails> workerDetails = new f0.o.r<>();
    public final f0.o.r<AuthorizeTransactionResponse> authorizeResponse = new f0.o.r<>();
    public final f0.o.r<Boolean> loading = new f0.o.r<>();
    public final f0.o.r<String> errorMessage = new f0.o.r<>();
    public final f0.o.r<Boolean> authorized = new f0.o.r<>();
    public final f0.o.r<l> authorizeDone = new f0.o.r<>();
    public final f0.o.r<l> navigateToConfirmation = new f0.o.r<>();

    public OnlinePaymentViewModel(AuthorizeTransactionUseCase authorizeTransactionUseCase, GetWorkerCachedDetailsUseCase getWorkerCachedDetailsUseCase) {
        this.authorizeTransactionUseCase = authorizeTransactionUseCase;
        // Cached details are read once, when the model is built. Later changes to the cache are
        // not picked up by this field here.
        workerDetails.j(getWorkerCachedDetailsUseCase.execute());
    }
}
