/*
 * Holds a GetFirstPasswordUseCase and six r holders for phone error, password result, loading,
 * password-set, error message and validity, each made with r's no-argument constructor. The nested
 * enums list the phone and request failure cases, and PasswordResult carries one request failure
 * status.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.askForPassword;

import androidx.lifecycle.ViewModel;

import app.base.worker.main.domain.interactors.usecases.GetFirstPasswordUseCase;

import f0.o.r;

public final class AskForPasswordViewModel extends ViewModel {

    public AskForPasswordViewModel(GetFirstPasswordUseCase getFirstPasswordUseCase) {
        super();
        firstPasswordUseCase = getFirstPasswordUseCase;
        phoneError = new r<>();
        passwordResult = new r<>();
        isLoading = new r<>();
        isPasswordSet = new r<>();
        errorMessage = new r<>();
        isValid = new r<>();
    }
    public GetFirstPasswordUseCase firstPasswordUseCase;
    public r<PhoneError> phoneError;
    public r<PasswordResult> passwordResult;
    public r<Boolean> isLoading;
    public r<Boolean> isPasswordSet;
    public r<String> errorMessage;
    public r<Boolean> isValid;

    /**
     * An inner class, so creating a PasswordResult needs an enclosing AskForPasswordViewModel
     * instance.
     */
    public final class PasswordResult {
        public PasswordRequestError status;

        public PasswordResult(PasswordRequestError status, String message) {
            super();
            this.status = status;
        }
    }

    public enum PasswordRequestError {
        ITEM_NOT_FOUND,
        USER_NOT_ALLOWED,
        USER_HAVE_PASSWORD;

    }

    public enum PhoneError {
        EMPTY_PHONE,
        INVALID_PHONE;

    }
}
