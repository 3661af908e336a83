package com.pridefen.fanniapp.worker.payment.income.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import app.payment.IncomeDetailsUseCase
import app.payment.IncomeUseCase
import resource.Resource
import resource.ResourceStatus

@HiltViewModel
class IncomeViewModel @Inject constructor(
    val incomeUseCase: IncomeUseCase,
    val paymentStore: IncomeDetailsUseCase,
) : ViewModel() {

    /**
     * Income and summary load separately, each with its own state starting Initial (Loading stands for it:
     * the screens act only on Idle, Failed and Succeeded).
     */
    val incomeState = MutableStateFlow(Resource<Any>(ResourceStatus.Loading))
    val summaryState = MutableStateFlow(Resource<String>(ResourceStatus.Loading))

    /**
     * The STC Pay number and the amount, as typed; both start empty.
     */
    val phoneNumber = mutableStateOf("")
    val amountText = mutableStateOf("")

    /**
     * The chosen transfer (to credits or to STC Pay) and the "another number" toggle: three
     * separate flags, and nothing here keeps them mutually exclusive.
     */
    val toCredits = mutableStateOf(false)
    val toStcPay = mutableStateOf(false)
    val otherNumber = mutableStateOf(false)

}
