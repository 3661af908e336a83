/*
 * Composes a row with an editable phone field and a fixed "+966" field beside it. Resolution of
 * the two view models mirrors the amount widget, but bits 0xe of changed and bit 1 of defaults
 * belong to incomeViewModel here, while bits 0x70 and bit 2 belong to userViewModel. After the
 * models are resolved, the phone is derived from the worker's username and copied into phoneNumber
 * by IncomePhoneSyncLambda. That state is then read back as the field's value. Edits go to
 * SetPhoneNumberAction, and the otherNumber flag is passed into the field call. An
 * IncomeScreenLambda is stored on the composerImpl.X() scope at the end.
 */
package app.income.widget;

import androidx.compose.ui.platform.g3_2;
import androidx.compose.ui.platform.m1_2;
import androidx.lifecycle.n0_2;

import c0.t0_2;
import c0.u0_2;

import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel;
import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel;

import app.entity2.WorkerDetailsEntity;
import app.support2.AppTheme;
import app.support2.AppTypography;

import e0.h3_2;
import e0.l0_2;

import i0.b3_2;

import v.a2_2;
import v.g2_2;
import v.x1_2;

public final class IncomePhoneWidgetKt {
    public static final void IncomePhoneWidget(int changed, int defaults, i0.i_2 composer, UserViewModel userViewModel, IncomeViewModel incomeViewModel) {
        i0.j_2 composerImpl = composer.r(-1141802909);
        int dirty;
        IncomeViewModel incomeModel;
        if ((changed & 0xe) == 0) {
            int incomeBits;
            // A defaulted incomeViewModel always contributes 2 without consulting I(); a supplied
            // one contributes 4 when composerImpl.I returns true.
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
        // As in the amount widget, changed 0 with both I() calls false gives dirty 2 | 16 = 18,
        // which matches this test; 4 | 16 = 20 gives 20 & 0x5b = 16 and does not.
        if ((dirty & 0x5b) == 18 && composerImpl.u()) {
            composerImpl.y();
        } else {
            composerImpl.y0();
            if ((changed & 1) != 0 && !composerImpl.b0()) {
                composerImpl.y();
            } else {
                if ((defaults & 1) != 0) {
                    composerImpl.f(-550968255);
                    n0_2 storeOwner = g4.a_2.a(composerImpl);
                    if (storeOwner != null) {
                        incomeModel = (IncomeViewModel) androidx.datastore.preferences.protobuf.e.c(storeOwner, composerImpl, 564614654, IncomeViewModel.class, storeOwner, composerImpl, false, false);
                    } else {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                    }
                }
                // Bit 2 of defaults here concerns userViewModel; the lookup and the
                // IllegalStateException on a missing owner work as for incomeViewModel above.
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
            w0.i_2 focusManager = (w0.i_2) composerImpl.n(m1_2.f_4);
            // Recomputed from the current workerDetails each time this body runs. The result of
            // wk.o_2.Q1 with "966" and the username becomes phone, and a null workerDetails or
            // username leaves phone null without calling Q1.
            WorkerDetailsEntity workerDetailsEntity = (WorkerDetailsEntity) userModel.workerDetails.getValue();
            String username;
            String phone;
            if (workerDetailsEntity != null && (username = workerDetailsEntity.username) != null) {
                phone = wk.o_2.Q1("966", username);
            } else {
                phone = null;
            }
            // The lambda copies this phone value into incomeModel.phoneNumber, which the phone field
            // below reads.
            i0.w0_2.d(vh.n_2.a, new IncomePhoneSyncLambda(incomeModel, phone, null), composerImpl);
            t0.f_2.a_2 modifier = t0.f_2.a_2.a;
            t0.f_2 rowModifier = a1.c_2.X(g2_2.e(modifier), 16, 0.0F, 2);
            t0.b_2.b_3 alignment = t0.a_2.a_3.j;
            composerImpl.f(693286680);
            l1.y_2 measurePolicy = x1_2.a(v.e.a, alignment, composerImpl);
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
            a2_2 rowScope = a2_2.a;
            b3_2 typographyLocal = AppTheme.typographyState;
            t1.z_2 textStyle = ((AppTypography) composerImpl.n(typographyLocal)).body;
            // Built from the focusManager read earlier in this body, combined with 62 into the
            // field's keyboard actions.
            t0_2 keyboardActions = new t0_2(new CloseDialogAction(focusManager), 62);
            u0_2 keyboardOptions = new u0_2(3, 7, 3);
            // The phone field is given 1.0F through rowScope.a and the prefix field 0.3F below,
            // with true for both.
            t0.f_2 phoneModifier = rowScope.a(modifier, 1.0F, true);
            String phoneValue = (String) incomeModel.phoneNumber.getValue();
            // The same otherNumber flag drives the toggle in IncomeWithdrawAnotherNumberWidget.
            boolean booleanValue = ((Boolean) incomeModel.otherNumber.getValue()).booleanValue();
            l0_2 colors = a4.a_2.G(composerImpl);
            // The fourth argument is otherNumber, where the amount widget passes false; the
            // field's text is phoneNumber and edits go to SetPhoneNumberAction holding
            // incomeModel.
            h3_2.a(phoneValue, new SetPhoneNumberAction(incomeModel), phoneModifier, booleanValue, false, textStyle, null, IncomePhoneComposableSingletons.placeholder, null, null, false, null, keyboardOptions, keyboardActions, true, 0, 0, null, null, colors, composerImpl, 12582912, 24576, 495440);
            a1.c_2.g(g2_2.j(modifier, 8), composerImpl, 6);
            t1.z_2 prefixStyle = ((AppTypography) composerImpl.n(typographyLocal)).body;
            t0.f_2 prefixModifier = rowScope.a(modifier, 0.3F, true);
            l0_2 prefixColors = a4.a_2.G(composerImpl);
            // The prefix field shows the literal "+966" and hands changes to
            // EmptyValueChange.INSTANCE, so its text does not follow phoneNumber. It has no
            // keyboard options, keyboard actions or placeholder, and its colors come from a
            // separate a4.a_2.G call.
            h3_2.a("+966", EmptyValueChange.INSTANCE, prefixModifier, false, false, prefixStyle, null, null, null, null, false, null, null, null, true, 0, 0, null, null, prefixColors, composerImpl, 3126, 24576, 507856);
            androidx.activity.result.d_2.n(composerImpl, false, true, false, false);
        }
        i0.a2_2 scope = composerImpl.X();
        if (scope != null) {
            // IncomeScreenLambda receives the unchanged changed and defaults values with the
            // models as resolved here.
            scope.d = new IncomeScreenLambda(changed, defaults, userModel, incomeModel);
        }
    }
}
