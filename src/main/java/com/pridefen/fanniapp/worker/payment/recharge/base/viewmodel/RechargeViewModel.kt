package com.pridefen.fanniapp.worker.payment.recharge.base.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import app.payment.RechargePaymentUseCase
import app.payment.RechargeUseCase
import app.transaction.AuthorizeTransactionEntity
import resource.Resource
import resource.ResourceStatus

@HiltViewModel
class RechargeViewModel @Inject constructor(
    val rechargeUseCase: RechargeUseCase,
    val walletStore: RechargePaymentUseCase,
) : ViewModel() {

    /**
     * Request and result states are tracked separately, and both start Initial (Loading stands for it: the
     * screens act only on Idle, Failed and Succeeded).
     */
    val rechargeState = MutableStateFlow(Resource<AuthorizeTransactionEntity>(ResourceStatus.Loading))
    val resultState = MutableStateFlow(Resource<Any>(ResourceStatus.Loading))

    /**
     * Inputs are kept as raw text. Nothing here parses or checks the amount.
     */
    val amountInput = mutableStateOf("")
    val phoneInput = mutableStateOf("")
    val codeInput = mutableStateOf("")

    /**
     * Starts false and is independent of rechargeState.
     */
    val isSubmitting = mutableStateOf(false)
}
