/*
 * Holds what the income screen works with: three use cases, for the worker's account details,
 * withdrawing income and recharging with income, and one f0.o.r field for each result or state.
 * These cover a payment order response, markers for finished withdraw, recharge and refresh
 * actions, the worker's details, two loading flags and an error message. The constructor only
 * stores the use cases, and every field starts empty.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.income;

import com.pridefen.fanniapp.worker.data.model.PaymentOrderResponse;
import com.pridefen.fanniapp.worker.data.model.WorkerDetails;
import com.pridefen.fanniapp.worker.domain.interactor.user.RechargeWithIncomeUseCase;
import com.pridefen.fanniapp.worker.domain.interactor.user.WithdrawIncomeUseCase;

import client.worker.app.core.domain.interactor.usecase.GetWorkerAccountDetailsUseCase;

import f0.o.y;

import l0.l;

public final class IncomeViewModel extends y {
    public final GetWorkerAccountDetailsUseCase workerAccountDetailsUseCase;
    public final WithdrawIncomeUseCase withdrawIncomeUseCase;
    public final RechargeWithIncomeUseCase rechargeWithIncomeUseCase;
    public final f0.o.r<PaymentOrderResponse> paymentOrder = new f0.o.r<>();
    public final f0.o.r<l> withdrawDone = new f0.o.r<>();
    public final f0.o.r<l> rechargeDone = new f0.o.r<>();
    public final f0.o.r<WorkerDetails> workerDetails = new f0.o.r<>();
    public final f0.o.r<Boolean> loading = new f0.o.r<>();
    public final f0.o.r<String> errorMessage = new f0.o.r<>();
    public final f0.o.r<Boolean> showLoading = new f0.o.r<>();
    public final f0.o.r<l> refreshDone = new f0.o.r<>();

    /**
     * The account-details use case is stored in workerAccountDetailsUseCase, a name that differs
     * from the parameter. The other two keep their parameter names.
     */
    public IncomeViewModel(GetWorkerAccountDetailsUseCase getWorkerAccountDetailsUseCase, WithdrawIncomeUseCase withdrawIncomeUseCase,
                           RechargeWithIncomeUseCase rechargeWithIncomeUseCase) {
        workerAccountDetailsUseCase = getWorkerAccountDetailsUseCase;
        this.withdrawIncomeUseCase = withdrawIncomeUseCase;
        this.rechargeWithIncomeUseCase = rechargeWithIncomeUseCase;
    }
}
