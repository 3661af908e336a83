/*
 * Holds the state of the BrilaRa screen and starts a worker statistics request from its
 * constructor. The cached worker is read once into a field, and the request is given a
 * StatisticsCallback built with this view model.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.brilaRa;

import androidx.lifecycle.ViewModel;

import com.pridefen.fanniapp.worker.data.model.StatisticsResponse;
import com.pridefen.fanniapp.worker.data.model.WorkerDetails;

import app.worker.shared.core.domain.interactor.user.GetCachedWorkerUseCase;
import app.worker.shared.core.domain.interactor.user.GetWorkerStatisticsUseCase;
import app.worker.shared.core.presentation.screens.brilara.StatisticsCallback;

import f0.o.r;

public final class BrilaRaViewModel extends ViewModel {

    public final GetWorkerStatisticsUseCase workerStatisticsUseCase;

    public final r<Boolean> loading;

    public final r<StatisticsResponse> statistics;

    public final r<String> errorMessage;

    public final r<Boolean> completed;

    public WorkerDetails worker;

    public BrilaRaViewModel(final GetCachedWorkerUseCase getCachedWorkerUseCase,
                                   final GetWorkerStatisticsUseCase getWorkerStatisticsUseCase) {
        this.workerStatisticsUseCase = getWorkerStatisticsUseCase;
        this.loading = new r<>();
        this.statistics = new r<>();
        this.errorMessage = new r<>();
        this.completed = new r<>();
        this.worker = getCachedWorkerUseCase.get();

        this.loading.j(true);

        // All holders are created above before this runs, because the callback receives this
        // object while it is still being constructed.
        final StatisticsCallback statisticsCallback = new StatisticsCallback(this);
        getWorkerStatisticsUseCase.run(statisticsCallback, "");
    }
}
