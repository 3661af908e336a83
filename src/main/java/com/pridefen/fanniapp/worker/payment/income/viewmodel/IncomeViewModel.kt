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
     * Both dates start empty until a range is set.
     */
    val startDate = mutableStateOf("")
    val endDate = mutableStateOf("")

    /**
     * These are three separate flags, and nothing here keeps them mutually exclusive.
     */
    val isLoading = mutableStateOf(false)
    val isError = mutableStateOf(false)
    val isEmpty = mutableStateOf(false)

}
