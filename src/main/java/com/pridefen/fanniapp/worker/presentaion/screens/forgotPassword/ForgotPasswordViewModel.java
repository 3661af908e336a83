/*
 * An empty ViewModel subclass that adds no fields or behavior.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.forgotPassword;

import androidx.lifecycle.ViewModel;

public final class ForgotPasswordViewModel extends ViewModel {
}
