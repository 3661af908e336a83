package com.pridefen.fanniapp.worker.presentaion.screens.splash;

import androidx.lifecycle.ViewModel;

import com.pridefen.fanniapp.worker.data.model.ConfigResponse;

import app.worker.shared.core.domain.interactor.config.GetConfigsUseCase;
import app.worker.shared.core.domain.interactor.user.GetUserUseCase;

import f0.o.r;

/**
 * The constructor only creates the holders and stores the use cases; unlike
 * BrilaRaViewModel, it starts no request. All fields are public and can be reassigned.
 */
public final class SplashViewModel extends ViewModel {

    public r<ConfigResponse> config;

    public r<Boolean> isLoading;

    public r<Boolean> isUserLoggedIn;

    public GetConfigsUseCase getConfigsUseCase;

    public GetUserUseCase getUserUseCase;

    public SplashViewModel(final GetConfigsUseCase getConfigsUseCase,
                           final GetUserUseCase getUserUseCase) {
        this.config = new r<>();
        this.isLoading = new r<>();
        this.isUserLoggedIn = new r<>();
        this.getConfigsUseCase = getConfigsUseCase;
        this.getUserUseCase = getUserUseCase;
    }
}
