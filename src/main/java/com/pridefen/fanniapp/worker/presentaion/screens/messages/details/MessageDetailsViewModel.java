/*
 * Keeps the use case that fetches one message's details, plus f0.o.r fields for a failure as a
 * Throwable, a loading flag and the fetched WorkerMessage. The constructor only stores the use
 * case.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.messages.details;

import com.pridefen.fanniapp.worker.data.model.WorkerMessage;

import client.worker.app.core.domain.interactor.usecase.GetMessageDetailsUseCase;

import f0.o.y;

public final class MessageDetailsViewModel extends y {
    public final GetMessageDetailsUseCase messageDetailsUseCase;
    public final f0.o.r<Throwable> error = new f0.o.r<>();
    public final f0.o.r<Boolean> loading = new f0.o.r<>();
    public final f0.o.r<WorkerMessage> message = new f0.o.r<>();

    public MessageDetailsViewModel(GetMessageDetailsUseCase getMessageDetailsUseCase) {
        messageDetailsUseCase = getMessageDetailsUseCase;
    }
}
