/*
 * Holds the worker's cached details for the identification screen: the constructor runs the
 * injected GetCachedWorkerUseCase once and puts its result into workerDetails, which nothing else
 * here changes.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.identification;

import app.worker.main.core.data.domain.usecases.GetCachedWorkerUseCase;

import com.pridefen.fanniapp.worker.data.model.WorkerDetails;

import f0.o.r;
import f0.o.y;

import l0.p.c.i;

public final class IdentificationViewModel extends y {
    public final r<WorkerDetails> workerDetails = new r<>();

    public IdentificationViewModel(GetCachedWorkerUseCase getWorkerCachedDetailsUseCase) {
        i.e(getWorkerCachedDetailsUseCase, "getWorkerCachedDetailsUseCase");
        this.workerDetails.j(getWorkerCachedDetailsUseCase.execute());
    }
}
