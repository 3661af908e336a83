/*
 * Copies the worker's stored income from UserViewModel into IncomeViewModel.amountText as text. It
 * is the suspendable two-argument callback that IncomeAmountTextFieldWidget hands to i0.w0_2.d.
 * create() builds a fresh instance holding the same two models for a given continuation. invoke()
 * runs create() and then invokeSuspend() on the result. invokeSuspend() makes one write and
 * returns vh.n_2.a.
 */
package app.income.widget;

import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel;
import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel;

import app.entity2.WorkerDetailsEntity;

import i0.t2;

import yk.c0_2;

@bi.e(c = "com.pridefen.fanniapp.worker.payment.income.view.widget.IncomeAmountTextFieldWidgetKt$IncomeAmountTextFieldWidget$1", f = "IncomeAmountTextFieldWidget.kt", l = {}, m = "invokeSuspend")
public final class IncomeAmountSyncLambda extends bi.i_2 implements hi.p_2 {
    public final IncomeViewModel $incomeModel;
    public final UserViewModel $userModel;

    public IncomeAmountSyncLambda(IncomeViewModel incomeViewModel, UserViewModel userViewModel, zh.d_2<? super IncomeAmountSyncLambda> continuation) {
        super(2, (zh.d_2) continuation);
        this.$incomeModel = incomeViewModel;
        this.$userModel = userViewModel;
    }

    @Override
    public final zh.d_2<vh.n_2> create(Object obj, zh.d_2<?> continuation) {
        return (zh.d_2<vh.n_2>) (zh.d_2) new IncomeAmountSyncLambda(this.$incomeModel, this.$userModel, (zh.d_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((IncomeAmountSyncLambda) (Object) create((c0_2) scope, (zh.d_2) continuation)).invokeSuspend(vh.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a2.b_2.T0(obj);
        t2 amountState = this.$incomeModel.amountText;
        WorkerDetailsEntity workerDetails = (WorkerDetailsEntity) this.$userModel.workerDetails.getValue();
        Double income;
        String amount;
        // Any missing link yields an empty field. For example, a stored income of 150.0 becomes
        // the text "150.0" through Double.toString, while a null workerDetails or a null income
        // leaves amountText as "".
        if (workerDetails == null || (income = workerDetails.income) == null || (amount = income.toString()) == null) {
            amount = "";
        }
        amountState.setValue(amount);
        return vh.n_2.a;
    }
}
