/*
 * Holds the dependencies and observable state for the change-password screen. The constructor
 * stores the user and change-password use cases, creates holders for validation errors, loading,
 * success, error message and finished, and starts currentPassword as an empty string rather than
 * null.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.home.more.settings.changePassword;

import app.main.core.module.domain.usecase.worker.ChangePasswordUseCase;
import app.main.core.module.domain.usecase.worker.GetUserUseCase;

import f0.o.r;
import f0.o.y;

import l0.p.c.i;

public final class ChangePasswordViewModel extends y {
    public ChangePasswordUseCase changePasswordUseCase;
    public String currentPassword;
    public GetUserUseCase getUserUseCase;
    /**
     * Not set by the constructor, so it starts false by Java's default for boolean fields.
     */
    public boolean hasVerifiedOtp;
    public r<Boolean> isFinished;
    public r<Boolean> isLoading;
    public r<Boolean> isSuccess;
    public r<String> errorMessage;
    public r<ValidationError> validationError;

    /**
     * Gives the old, new and confirm fields an EMPTY_ and an INVALID_ value each, plus
     * CONFIRM_PASSWORD_CONFLICT; these are the values carried by validationError.
     */
    public enum ValidationError {
        EMPTY_OLD_PASSWORD,
        EMPTY_NEW_PASSWORD,
        EMPTY_CONFIRM_PASSWORD,
        CONFIRM_PASSWORD_CONFLICT,
        INVALID_OLD_PASSWORD,
        INVALID_NEW_PASSWORD,
        INVALID_CONFIRM_PASSWORD
    }

    public ChangePasswordViewModel(GetUserUseCase getUserUseCase, ChangePasswordUseCase changePasswordUseCase) {
        i.e(getUserUseCase, "getUserUseCase");
        i.e(changePasswordUseCase, "changePasswordUseCase");
        this.getUserUseCase = getUserUseCase;
        this.changePasswordUseCase = changePasswordUseCase;
        this.validationError = new r<>();
        this.isLoading = new r<>();
        this.isSuccess = new r<>();
        this.errorMessage = new r<>();
        this.isFinished = new r<>();
        this.currentPassword = "";
    }
}
