/*
 * Composes a full-width row with a toggle followed by the string income_withdraw_another_number.
 * Bit handling and view model resolution follow the phone widget: bits 0xe of changed and bit 1 of
 * defaults concern incomeViewModel, and bits 0x70 and bit 2 concern userViewModel. The toggle
 * reads incomeModel.otherNumber and sends changes to AccountNumberUpdater, the only handler in
 * these widgets that receives both models. Colors for the toggle, its background and the label
 * come from AppColors through ProviderHolder.localColors. An IncomeScreenContentLambda is stored
 * on the composerImpl.X() scope at the end.
 */
package app.income.widget;

import androidx.compose.ui.platform.g3_2;
import androidx.compose.ui.platform.m1_2;
import androidx.datastore.preferences.protobuf.j1_2;
import androidx.lifecycle.n0_2;

import com.pridefen.fanniapp.worker.R;
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel;
import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel;

import app.support2.AppColors;
import app.support2.AppTheme;
import app.support2.AppTypography;
import app.support2.ProviderHolder;

import app.ui.widget.DefaultToggleColors;
import app.ui.widget.ToggleKt;

import e0.q6_2;

import i0.a2_2;
import i0.b3_2;

import v.g2_2;
import v.x1_2;

import y0.e0_2;

public final class IncomeWithdrawAnotherNumberWidgetKt {
    public static final void IncomeWithdrawAnotherNumberWidget(int changed, int defaults, i0.i_2 composer, UserViewModel userViewModel, IncomeViewModel incomeViewModel) {
        i0.j_2 composerImpl = composer.r(1553176995);
        int dirty;
        IncomeViewModel incomeModel;
        // With no bits of 0xe set, incomeViewModel contributes 4 when supplied and composerImpl.I
        // returns true, otherwise 2; userViewModel then adds 32 or 16 the same way.
        if ((changed & 0xe) == 0) {
            int incomeBits;
            if ((defaults & 1) == 0) {
                incomeModel = incomeViewModel;
                if (composerImpl.I(incomeViewModel)) {
                    incomeBits = 4;
                } else {
                    incomeBits = 2;
                }
            } else {
                incomeModel = incomeViewModel;
                incomeBits = 2;
            }
            dirty = incomeBits | changed;
        } else {
            incomeModel = incomeViewModel;
            dirty = changed;
        }
        UserViewModel userModel;
        if ((changed & 0x70) == 0) {
            userModel = userViewModel;
            dirty |= (defaults & 2) == 0 && composerImpl.I(userViewModel) ? 32 : 16;
        } else {
            userModel = userViewModel;
        }
        // Changed 0 with both I() calls false gives dirty 18, matching the test, so
        // composerImpl.u() decides; any 4 or 32 bit breaks the match and the full body runs.
        if ((dirty & 0x5b) == 18 && composerImpl.u()) {
            composerImpl.y();
        } else {
            composerImpl.y0();
            if ((changed & 1) != 0 && !composerImpl.b0()) {
                composerImpl.y();
            } else {
                // A defaulted model is replaced by one obtained from the owner found through
                // g4.a_2.a, and a missing owner ends composition with IllegalStateException.
                if ((defaults & 1) != 0) {
                    composerImpl.f(-550968255);
                    n0_2 storeOwner = g4.a_2.a(composerImpl);
                    if (storeOwner != null) {
                        incomeModel = (IncomeViewModel) androidx.datastore.preferences.protobuf.e.c(storeOwner, composerImpl, 564614654, IncomeViewModel.class, storeOwner, composerImpl, false, false);
                    } else {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                    }
                }
                if ((defaults & 2) != 0) {
                    composerImpl.f(-550968255);
                    n0_2 storeOwner = g4.a_2.a(composerImpl);
                    if (storeOwner != null) {
                        userModel = (UserViewModel) androidx.datastore.preferences.protobuf.e.c(storeOwner, composerImpl, 564614654, UserViewModel.class, storeOwner, composerImpl, false, false);
                    } else {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                    }
                }
            }
            composerImpl.V();
            i0.f0_2.b composerCompanion = i0.f0_2.a_5;
            t0.f_2.a_2 modifier = t0.f_2.a_2.a;
            t0.f_2 fillModifier = g2_2.e(modifier);
            // The same 16 is passed for the row and again for the label, so changing it moves
            // both.
            float horizontalPadding = 16;
            t0.f_2 rowModifier = a1.c_2.X(fillModifier, horizontalPadding, 0.0F, 2);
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
            a2.b_2.O0(composerImpl, measurePolicy, n1.g_2.a_2.e_3);
            a2.b_2.O0(composerImpl, density, n1.g_2.a_2.d_4);
            a2.b_2.O0(composerImpl, layoutDirection, n1.g_2.a_2.f);
            androidx.fragment.app.o_2.j(0, content, androidx.datastore.preferences.protobuf.e.d(composerImpl, viewConfiguration, n1.g_2.a_2.g, composerImpl), composerImpl, 2058660585);
            b3_2 colorsLocal = ProviderHolder.localColors;
            // The toggle's modifier is built from the theme's background color together with
            // e0_2.a.
            t0.f_2 toggleModifier = a1.c_2.l(modifier, q1.b_2.a(((AppColors) composerImpl.n(colorsLocal)).backgroundColor(), composerImpl), e0_2.a);
            // The toggle's checked value comes from incomeModel.otherNumber, the same flag the phone
            // field receives.
            boolean booleanValue = ((Boolean) incomeModel.otherNumber.getValue()).booleanValue();
            // g1.c_2.z receives the accent, text and background colors in that order plus 24, and
            // its result is the toggle's color set.
            DefaultToggleColors toggleColors = g1.c_2.z(q1.b_2.a(((AppColors) composerImpl.n(colorsLocal)).accentColor(), composerImpl), q1.b_2.a(((AppColors) composerImpl.n(colorsLocal)).textColor(), composerImpl), q1.b_2.a(((AppColors) composerImpl.n(colorsLocal)).backgroundColor(), composerImpl), composerImpl, 24);
            // The toggle gets otherNumber as its checked value and
            // AccountNumberUpdater(incomeModel, userModel) for changes.
            ToggleKt.Toggle(booleanValue, new AccountNumberUpdater(incomeModel, userModel), toggleModifier, false, null, toggleColors, composerImpl, 0, 24);
            String text = j1_2.y0(R.string.income_withdraw_another_number, composerImpl);
            long textColor = q1.b_2.a(((AppColors) composerImpl.n(colorsLocal)).textColor(), composerImpl);
            // The label uses AppTypography.subBody, not the body style that the two text-field
            // widgets use, and its color is AppColors.textColor.
            t1.z_2 textStyle = ((AppTypography) composerImpl.n(AppTheme.typographyState)).subBody;
            q6_2.b(text, a1.c_2.X(modifier, horizontalPadding, 0.0F, 2), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 48, 0, 65528);
            androidx.activity.result.d_2.n(composerImpl, false, true, false, false);
        }
        a2_2 scope = composerImpl.X();
        if (scope != null) {
            // IncomeScreenContentLambda carries the same changed and defaults values and the
            // models as resolved here.
            scope.d = new IncomeScreenContentLambda(changed, defaults, userModel, incomeModel);
        }
    }
}
