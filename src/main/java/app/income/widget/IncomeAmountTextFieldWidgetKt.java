/*
 * Composes a full-width row holding one text field whose text is IncomeViewModel.amountText. The
 * function first folds changed and defaults into a dirty value, then either calls composerImpl.y()
 * or resolves any defaulted view model from the ViewModelStoreOwner. It then hands
 * IncomeAmountSyncLambda to i0.w0_2.d and builds the row node and the field. Edits go to
 * SetAmountAction and keyboard actions to DismissDialogAction. At the end an IncomeScreenWrapper,
 * built from the same arguments, is stored on the scope returned by composerImpl.X().
 */
package app.income.widget;

import androidx.compose.ui.platform.d2_2;
import androidx.compose.ui.platform.g3_2;
import androidx.compose.ui.platform.m1_2;
import androidx.lifecycle.n0_2;

import c0.t0_2;
import c0.u0_2;

import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel;
import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel;

import app.support2.AppTheme;
import app.support2.AppTypography;

import e0.h3_2;
import e0.l0_2;

import i0.a2_2;

import v.g2_2;
import v.h1_2;
import v.x1_2;

public final class IncomeAmountTextFieldWidgetKt {
    /**
     * Bit 1 of defaults marks userViewModel as not supplied and bit 2 marks incomeViewModel; on
     * the resolution branch below, a marked model's passed value is replaced by a looked-up
     * instance.
     */
    public static final void IncomeAmountTextFieldWidget(int changed, int defaults, i0.i_2 composer, UserViewModel userViewModel, IncomeViewModel incomeViewModel) {
        i0.j_2 composerImpl = composer.r(793405187);
        int dirty;
        UserViewModel userModel;
        // Bits 0xe of changed belong to userViewModel here; when none is set, the code adds 4 if
        // the model was supplied and composerImpl.I(userViewModel) returns true, and 2 otherwise.
        if ((changed & 0xe) == 0) {
            int userBits;
            if ((defaults & 1) == 0) {
                userModel = userViewModel;
                if (composerImpl.I(userViewModel)) {
                    userBits = 4;
                } else {
                    userBits = 2;
                }
            } else {
                userModel = userViewModel;
                userBits = 2;
            }
            dirty = userBits | changed;
        } else {
            userModel = userViewModel;
            dirty = changed;
        }
        IncomeViewModel incomeModel;
        // Bits 0x70 play the same part for incomeViewModel, contributing 32 or 16 by the same
        // test.
        if ((changed & 0x70) == 0) {
            incomeModel = incomeViewModel;
            dirty |= (defaults & 2) == 0 && composerImpl.I(incomeViewModel) ? 32 : 16;
        } else {
            incomeModel = incomeViewModel;
        }
        // Worked cases: with changed 0 and both I() calls false, dirty is 2 | 16 = 18 and 18 &
        // 0x5b = 18, so composerImpl.u() decides whether only y() runs. If I(userViewModel) is
        // true, dirty is 4 | 16 = 20 and 20 & 0x5b = 16, so the full body runs.
        if ((dirty & 0x5b) == 18 && composerImpl.u()) {
            composerImpl.y();
        } else {
            composerImpl.y0();
            // With bit 1 of changed set and composerImpl.b0() false, default resolution is
            // bypassed and both models keep their passed values.
            if ((changed & 1) != 0 && !composerImpl.b0()) {
                composerImpl.y();
            } else {
                if ((defaults & 1) != 0) {
                    composerImpl.f(-550968255);
                    // Each defaulted model is fetched from the owner found through g4.a_2.a;
                    // without an owner the call fails with IllegalStateException rather than
                    // composing with a missing model.
                    n0_2 storeOwner = g4.a_2.a(composerImpl);
                    if (storeOwner != null) {
                        userModel = (UserViewModel) androidx.datastore.preferences.protobuf.e.c(storeOwner, composerImpl, 564614654, UserViewModel.class, storeOwner, composerImpl, false, false);
                    } else {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                    }
                }
                if ((defaults & 2) != 0) {
                    composerImpl.f(-550968255);
                    n0_2 storeOwner = g4.a_2.a(composerImpl);
                    if (storeOwner != null) {
                        incomeModel = (IncomeViewModel) androidx.datastore.preferences.protobuf.e.c(storeOwner, composerImpl, 564614654, IncomeViewModel.class, storeOwner, composerImpl, false, false);
                    } else {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                    }
                }
            }
            composerImpl.V();
            i0.f0_2.b composerCompanion = i0.f0_2.a_5;
            // Read before any child is emitted, so DismissDialogAction can be built with it for
            // the field's keyboard actions.
            w0.i_2 focusManager = (w0.i_2) composerImpl.n(m1_2.f_4);
            // The lambda writes workerDetails.income into incomeModel.amountText, which the text
            // field below reads.
            i0.w0_2.d(vh.n_2.a, new IncomeAmountSyncLambda(incomeModel, userModel, null), composerImpl);
            t0.f_2 modifier = t0.f_2.a_2.a;
            t0.f_2 rowModifier = a1.c_2.V(g2_2.e(modifier), 16);
            v.e.j arrangement = v.e.a;
            t0.b_2.b_3 alignment = t0.a_2.a_3.j;
            composerImpl.f(693286680);
            l1.y_2 measurePolicy = x1_2.a(arrangement, alignment, composerImpl);
            composerImpl.f(-1323940314);
            h2.c_2 density = (h2.c_2) composerImpl.n(m1_2.e_3);
            h2.l_2 layoutDirection = (h2.l_2) composerImpl.n(m1_2.k_3);
            g3_2 viewConfiguration = (g3_2) composerImpl.n(m1_2.p_3);
            n1.g_2.p.getClass();
            n1.z_2.a nodeConstructor = n1.g_2.a_2.b_4;
            p0.a_2 content = l1.r_2.b(rowModifier);
            // Building the row node requires composerImpl.a to be an i0.d_2; otherwise g1.c_2.W()
            // is called, and if it returns, throw null raises a NullPointerException.
            if (!(composerImpl.a instanceof i0.d_2)) {
                g1.c_2.W();
                throw null;
            }
            composerImpl.t();
            if (composerImpl.L) {
                composerImpl.c(nodeConstructor);
            } else {
                composerImpl.A();
            }
            composerImpl.x = false;
            // The measure policy, density, layout direction and, in the next call, view
            // configuration are passed in this fixed order, each paired with its own n1.g_2.a_2
            // key.
            a2.b_2.O0(composerImpl, measurePolicy, n1.g_2.a_2.e_3);
            a2.b_2.O0(composerImpl, density, n1.g_2.a_2.d_4);
            a2.b_2.O0(composerImpl, layoutDirection, n1.g_2.a_2.f);
            androidx.fragment.app.o_2.j(0, content, androidx.datastore.preferences.protobuf.e.d(composerImpl, viewConfiguration, n1.g_2.a_2.g, composerImpl), composerImpl, 2058660585);
            float f = 1.0f;
            t1.z_2 textStyle = ((AppTypography) composerImpl.n(AppTheme.typographyState)).body;
            t0_2 keyboardActions = new t0_2(new DismissDialogAction(focusManager), 62);
            u0_2 keyboardOptions = new u0_2(9, 7, 3);
            // f is fixed at 1.0, so this check passes here; it would throw only if f were changed
            // to zero or a negative value.
            if (!(f > 0.0d)) {
                throw new IllegalArgumentException(("invalid weight " + f + "; must be greater than zero").toString());
            }
            d2_2.a inspectorInfo = d2_2.a_5;
            h1_2 weightModifier = new h1_2(f, true);
            modifier.then(weightModifier);
            // The field shows amountText, the same state that the sync lambda fills and that
            // SetAmountAction receives.
            String amount = (String) incomeModel.amountText.getValue();
            l0_2 colors = a4.a_2.G(composerImpl);
            // The field gets amountText as its value, a SetAmountAction holding incomeModel for
            // changes, weightModifier, the body text style, the placeholder from
            // IncomeAmountComposableSingletons and the keyboard settings built above.
            h3_2.a(amount, new SetAmountAction(incomeModel), weightModifier, false, false, textStyle, null, IncomeAmountComposableSingletons.placeholder, null, null, false, null, keyboardOptions, keyboardActions, true, 0, 0, null, null, colors, composerImpl, 12582912, 24576, 495448);
            androidx.activity.result.d_2.n(composerImpl, false, true, false, false);
        }
        a2_2 scope = composerImpl.X();
        if (scope != null) {
            // The wrapper receives the same changed and defaults values with the models as they
            // stand here: looked-up instances when resolution ran, the passed arguments otherwise.
            scope.d = new IncomeScreenWrapper(changed, defaults, userModel, incomeModel);
        }
    }
}
