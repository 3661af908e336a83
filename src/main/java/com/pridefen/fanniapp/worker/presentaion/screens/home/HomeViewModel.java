/*
 * Holds three use cases, for the user, for FCM token registration and for worker account details,
 * plus the selected tab id and two r holders, one for a Location and one for a Double distance.
 * The class only stores this state; nothing here calls the use cases.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.home;

import android.location.Location;

import androidx.lifecycle.ViewModel;

import app.base.worker.main.domain.interactors.usecases.GetUserUseCase;
import app.base.worker.main.domain.interactors.usecases.GetWorkerAccountDetailsUseCase;
import app.base.worker.main.domain.interactors.usecases.RegisterDeviceFCMTokenUseCase;

import com.pridefen.fanniapp.worker.R;

import f0.o.r;

public final class HomeViewModel extends ViewModel {
    public final GetUserUseCase userUseCase;
    public final RegisterDeviceFCMTokenUseCase registerFcmTokenUseCase;
    public final GetWorkerAccountDetailsUseCase workerAccountDetailsUseCase;
    public int selectedTabId;
    public r<Location> location;
    public final r<Double> distance;

    public HomeViewModel(GetUserUseCase getUserUseCase, RegisterDeviceFCMTokenUseCase registerDeviceFCMTokenUseCase, GetWorkerAccountDetailsUseCase getWorkerAccountDetailsUseCase) {
        super();
        userUseCase = getUserUseCase;
        registerFcmTokenUseCase = registerDeviceFCMTokenUseCase;
        workerAccountDetailsUseCase = getWorkerAccountDetailsUseCase;
        // A new view model starts on the action_requests tab; selectedTabId is mutable, so callers
        // can record a different tab.
        selectedTabId = R.id.action_requests;
        location = new r<>();
        distance = new r<>();
    }
}
