/*
 * Writes a phone string, captured at construction, into IncomeViewModel.phoneNumber as the
 * suspendable callback that IncomePhoneWidget hands to i0.w0_2.d. Unlike the amount callback, it
 * does not read the user model itself. The phone is computed by the widget during composition, so
 * an instance carries the value current when it was built. create() copies both captured values
 * for a new continuation, and invoke() chains create() into invokeSuspend().
 */
package app.income.widget;

import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel;

import i0.t2;

import yk.c0_2;

@bi.e(c = "com.pridefen.fanniapp.worker.payment.income.view.widget.IncomePhoneWidgetKt$IncomePhoneWidget$1", f = "IncomePhoneWidget.kt", l = {}, m = "invokeSuspend")
public final class IncomePhoneSyncLambda extends bi.i_2 implements hi.p_2 {
    public final IncomeViewModel $incomeModel;
    public final String $phone;

    public IncomePhoneSyncLambda(IncomeViewModel incomeViewModel, String str, zh.d_2<? super IncomePhoneSyncLambda> continuation) {
        super(2, (zh.d_2) continuation);
        this.$incomeModel = incomeViewModel;
        this.$phone = str;
    }

    @Override
    public final zh.d_2<vh.n_2> create(Object obj, zh.d_2<?> continuation) {
        return (zh.d_2<vh.n_2>) (zh.d_2) new IncomePhoneSyncLambda(this.$incomeModel, this.$phone, (zh.d_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((IncomePhoneSyncLambda) (Object) create((c0_2) scope, (zh.d_2) continuation)).invokeSuspend(vh.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a2.b_2.T0(obj);
        t2 phoneState = this.$incomeModel.phoneNumber;
        String str = this.$phone;
        // A null phone, from missing worker details or a missing username, is stored as an empty
        // string, so this write never puts null into phoneNumber.
        if (str == null) {
            str = "";
        }
        phoneState.setValue(str);
        return vh.n_2.a;
    }
}
