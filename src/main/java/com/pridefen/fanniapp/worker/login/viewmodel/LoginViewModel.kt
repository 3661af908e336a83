/*
 * Holds the login flow's state: separate resource flows for the login, OTP, resend and verify
 * requests, plus the phone number, its validity and the country code as compose state. The
 * injected use cases are exposed as properties for callers to drive those requests.
 */
package com.pridefen.fanniapp.worker.login.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.user.AccountUseCase
import app.user.FcmTokenUseCase
import app.user.LoginApi
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import resource.Resource
import resource.ResourceStatus

@HiltViewModel
class LoginViewModel @Inject constructor(
    val sessionStore: AccountUseCase,
    val loginUseCase: FcmTokenUseCase,
    val userRepository: LoginApi,
    val workerDetailsUseCase: AccountUseCase,
) : ViewModel() {

    /**
     * Each request has its own flow, and all four start Initial, so one request's result never
     * overwrites another's.
     */
    val loginState = MutableStateFlow(Resource<Any>(ResourceStatus.Initial))
    val otpState = MutableStateFlow(Resource<Any>(ResourceStatus.Initial))
    val resendState = MutableStateFlow(Resource<Any>(ResourceStatus.Initial))
    val verifyState = MutableStateFlow(Resource<Any>(ResourceStatus.Initial))

    /**
     * This and hasNavigated are plain fields, not compose state, so writing them triggers no
     * recomposition.
     */
    var isRefreshing: Boolean = false

    val phoneNumber = mutableStateOf("")
    val isPhoneValid = mutableStateOf(false)
    val countryCode = mutableStateOf("")
    var hasNavigated: Boolean = false
}
