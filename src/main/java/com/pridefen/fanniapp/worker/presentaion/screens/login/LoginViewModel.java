/*
 * Holds login state: the entered phone and password, whether the worker already has a password,
 * and the use cases for logging in and fetching account details. f0.o.r fields carry validation
 * errors, login success, loading, worker details, error text and a password-required signal.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.login;

import com.pridefen.fanniapp.worker.data.model.WorkerDetails;

import client.worker.app.core.domain.interactor.usecase.GetWorkerAccountDetailsUseCase;
import client.worker.app.core.domain.interactor.usecase.LoginUseCase;

import f0.o.y;

public final class LoginViewModel extends y {
    public LoginUseCase loginUseCase;
    public GetWorkerAccountDetailsUseCase workerAccountDetailsUseCase;
    public String phone;
    public String password;
    public boolean hasPassword;
    public f0.o.r<ValidationError> validationError = new f0.o.r<>();
    public f0.o.r<Boolean> loginSuccess = new f0.o.r<>();
    public f0.o.r<Boolean> loading = new f0.o.r<>();
    public f0.o.r<WorkerDetails> workerDetails = new f0.o.r<>();
    public f0.o.r<String> errorMessage = new f0.o.r<>();
    public f0.o.r<Boolean> passwordRequired = new f0.o.r<>();

    public LoginViewModel(LoginUseCase loginUseCase, GetWorkerAccountDetailsUseCase getWorkerAccountDetailsUseCase) {
        // phone and password start as empty strings rather than null, and hasPassword keeps its
        // default of false.
        phone = "";
        password = "";
        this.loginUseCase = loginUseCase;
        workerAccountDetailsUseCase = getWorkerAccountDetailsUseCase;

    }

    /**
     * Kinds of input error that validationError carries.
     */
    public enum ValidationError {
        EMPTY_PHONE,
        INVALID_PHONE,
        EMPTY_PASSWORD,
        INVALID_PASSWORD_LENGTH;
    }

}
