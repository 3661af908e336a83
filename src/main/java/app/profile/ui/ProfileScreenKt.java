/*
 * Compose screen that shows the worker's profile picture in a tappable row, with an add or change
 * upload title. It resolves any defaulted view models from the ViewModelStoreOwner and registers
 * two activity-result launchers. The first launcher forwards its result to
 * ProfilePhotoPickedLambda with the profile view model; the second launcher's callback is given
 * the first launcher. It starts ProfileImageWidgetLambda to copy the worker's picture URL into the
 * profile view model. The image shown is read back from that view model, while the title depends
 * on the worker details. Finally it stores ProfileScreenUpdateScope so the composable can be
 * rerun.
 */
package app.profile.ui;

import android.content.Context;

import androidx.compose.ui.platform.g3_2;
import androidx.compose.ui.platform.m1_2;
import androidx.datastore.preferences.protobuf.j1_2;

import com.pridefen.fanniapp.worker.R;
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel;
import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel;

import app.entity2.WorkerDetailsEntity;
import app.support2.AppTheme;
import app.support2.AppTypography;
import app.support2.ColorScheme;
import app.support2.ProviderHolder;

import e0.q6_2;

import i0.a2_2;
import i0.b3_2;
import i0.w0_2;

import kotlin.Unit;

import v.g2_2;
import v.x1_2;

public final class ProfileScreenKt {
    /**
     * i holds per-argument change flags plus bit 0. In i2, bit 1 asks for userViewModel to be
     * taken from the store owner and bit 2 does the same for profileViewModel.
     */
    public static final void ProfileScreen(int i, int i2, i0.i_2 composer, UserViewModel userViewModel, ProfileViewModel profileViewModel) {
        i0.j_2 composerImpl = composer.r(-258322127);
        int dirty;
        UserViewModel currentUserViewModel;
        // The first argument's flags sit in bits 1 to 3 of dirty. When the caller left them clear,
        // dirty gets 4 or 2; a defaulted argument always gets 2.
        if ((i & 0xe) == 0) {
            int flags;
            if ((i2 & 1) == 0) {
                currentUserViewModel = userViewModel;
                if (composerImpl.I(userViewModel)) {
                    flags = 4;
                } else {
                    flags = 2;
                }
            } else {
                currentUserViewModel = userViewModel;
                flags = 2;
            }
            dirty = flags | i;
        } else {
            currentUserViewModel = userViewModel;
            dirty = i;
        }
        ProfileViewModel currentProfileViewModel;
        if ((i & 0x70) == 0) {
            currentProfileViewModel = profileViewModel;
            // The second argument uses the next three bits, so its flags are the same 4 and 2
            // shifted left by three, giving 32 or 16.
            dirty |= (i2 & 2) == 0 && composerImpl.I(profileViewModel) ? 32 : 16;
        } else {
            currentProfileViewModel = profileViewModel;
        }
        // 0x5b masks bits 1, 2, 8, 16 and 64. The result equals 18 (2 + 16) only when both
        // arguments got the flags 2 and 16 and bit 0 of i is clear. In that case, and if
        // composerImpl.u() is true, the body is bypassed.
        if ((dirty & 0x5b) == 18 && composerImpl.u()) {
            composerImpl.y();
        } else {
            composerImpl.y0();
            if ((i & 1) != 0 && !composerImpl.b0()) {
                composerImpl.y();
            } else {
                // Default view models are resolved from the current ViewModelStoreOwner
                if ((i2 & 1) != 0) {
                    composerImpl.f(-550968255);
                    androidx.lifecycle.n0_2 storeOwner = g4.a_2.a(composerImpl);
                    // Without a store owner neither view model can be resolved, so building the
                    // screen fails outright rather than continuing with a null.
                    if (storeOwner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                                .toString());
                    }
                    // The resolved instance replaces the defaulted argument, and it is this
                    // instance that the restart scope captures at the end.
                    currentUserViewModel = (UserViewModel) androidx.datastore.preferences.protobuf.e.c(storeOwner, composerImpl,
                            564614654, UserViewModel.class, storeOwner, composerImpl, false, false);
                }
                if ((i2 & 2) != 0) {
                    composerImpl.f(-550968255);
                    androidx.lifecycle.n0_2 storeOwner = g4.a_2.a(composerImpl);
                    if (storeOwner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                                .toString());
                    }
                    currentProfileViewModel = (ProfileViewModel) androidx.datastore.preferences.protobuf.e.c(storeOwner,
                            composerImpl, 564614654, ProfileViewModel.class, storeOwner, composerImpl, false, false);
                }
            }
            composerImpl.V();
            i0.f0_2.b empty = i0.f0_2.a_5;
            // workerDetailsModelState can hold null; picUrl is then null, and the image widget
            // body skips its write.
            WorkerDetailsEntity details = (WorkerDetailsEntity) currentUserViewModel.workerDetailsModelState.getValue();
            String picUrl = details != null ? details.picURL : null;
            Context context = (Context) composerImpl.n(androidx.compose.ui.platform.s0_2.b_4);
            // The first launcher is registered before the second because the second launcher's
            // callback, PickImageOnGrantedLambda, needs it.
            b.j_2 cropLauncher = b.d_2.a(new d.c_2(), new ProfilePhotoPickedLambda(currentProfileViewModel), composerImpl, 8);
            b.j_2 pickLauncher = b.d_2.a(new d.e(), new PickImageOnGrantedLambda(cropLauncher), composerImpl, 8);
            // picUrl goes in twice: as the first argument and inside the coroutine, which copies
            // it into emailState.
            w0_2.d(picUrl, new ProfileImageWidgetLambda(currentProfileViewModel, picUrl, null), composerImpl);
            t0.f_2.a_2 modifierCompanion = t0.f_2.a_2.a;
            t0.f_2 columnModifier = g2_2.e(modifierCompanion);
            composerImpl.f(-483455358);
            // The column's measure policy comes from v.e.c and t0.a_2.a_3.k. Density, layout
            // direction and view configuration are read next and each written to the node with its
            // matching setter from n1.g_2.a_2.
            l1.y_2 columnPolicy = v.r_2.a(v.e.c, t0.a_2.a_3.k, composerImpl);
            composerImpl.f(-1323940314);
            b3_2 densityKey = m1_2.e_3;
            h2.c_2 density = (h2.c_2) composerImpl.n(densityKey);
            b3_2 layoutDirectionKey = m1_2.k_3;
            h2.l_2 layoutDirection = (h2.l_2) composerImpl.n(layoutDirectionKey);
            b3_2 viewConfigurationKey = m1_2.p_3;
            g3_2 viewConfiguration = (g3_2) composerImpl.n(viewConfigurationKey);
            n1.z_2.a nodeFactory = n1.g_2.a_2.b_4;
            p0.a_2 columnContent = l1.r_2.b(columnModifier);
            i0.d_2 applier = composerImpl.a;
            if (!(applier instanceof i0.d_2)) {
                g1.c_2.W();
                throw null;
            }
            composerImpl.t();
            if (composerImpl.L) {
                composerImpl.c(nodeFactory);
            } else {
                composerImpl.A();
            }
            composerImpl.x = false;
            n1.g_2.a_2.c setPolicy = n1.g_2.a_2.e_3;
            a2.b_2.O0(composerImpl, columnPolicy, setPolicy);
            n1.g_2.a_2.a setDensity = n1.g_2.a_2.d_4;
            a2.b_2.O0(composerImpl, density, setDensity);
            n1.g_2.a_2.b setLayoutDirection = n1.g_2.a_2.f;
            a2.b_2.O0(composerImpl, layoutDirection, setLayoutDirection);
            n1.g_2.a_2.e setViewConfiguration = n1.g_2.a_2.g;
            t0.f_2 rowBase = androidx.activity.g_2.l(0, columnContent,
                    androidx.datastore.preferences.protobuf.e.d(composerImpl, viewConfiguration, setViewConfiguration, composerImpl),
                    composerImpl, 2058660585, modifierCompanion);
            // This one value of 16 pads the row, the title and the closing call.
            float padding = 16;
            // The whole padded row is wrapped with ProfileScreenOnItemClick, which holds the
            // context and both launchers.
            t0.f_2 rowModifier = s.u_2.d(a1.c_2.X(rowBase, padding, 0.0F, 2),
                    new ProfileScreenOnItemClick(context, cropLauncher, pickLauncher));
            t0.b_2.b_3 verticalAlignment = t0.a_2.a_3.j;
            composerImpl.f(693286680);
            // The row repeats the column's node steps and reuses the composition-local keys and
            // setters looked up for the column.
            l1.y_2 rowPolicy = x1_2.a(v.e.a, verticalAlignment, composerImpl);
            composerImpl.f(-1323940314);
            h2.c_2 rowDensity = (h2.c_2) composerImpl.n(densityKey);
            h2.l_2 rowLayoutDirection = (h2.l_2) composerImpl.n(layoutDirectionKey);
            g3_2 rowViewConfiguration = (g3_2) composerImpl.n(viewConfigurationKey);
            p0.a_2 rowContent = l1.r_2.b(rowModifier);
            if (!(applier instanceof i0.d_2)) {
                g1.c_2.W();
                throw null;
            }
            composerImpl.t();
            if (composerImpl.L) {
                composerImpl.c(nodeFactory);
            } else {
                composerImpl.A();
            }
            composerImpl.x = false;
            androidx.fragment.app.o_2.j(0, rowContent,
                    androidx.datastore.preferences.protobuf.e.e(composerImpl, rowPolicy, setPolicy, composerImpl, rowDensity,
                            setDensity, composerImpl, rowLayoutDirection, setLayoutDirection, composerImpl,
                            rowViewConfiguration, setViewConfiguration, composerImpl),
                    composerImpl, 2058660585);
            // The image URL comes from emailState, the state ProfileImageWidgetLambda fills, not
            // directly from the worker details.
            String imageUrl = (String) currentProfileViewModel.emailState.getValue();
            String appName = j1_2.y0(R.string.app_name, composerImpl);
            t0.f_2 imageModifier = j1_2.u(g2_2.h(modifierCompanion, 60), b0.h_2.a);
            l1.f_2.a_2.a contentScale = l1.f_2.a_2.e;
            n5.p_2.a(imageUrl, appName, imageModifier, ProfileImageComposables.loadingContent, null,
                    ProfileImageComposables.errorContent, null, null, null, null, contentScale, 0.0F, null, 0, composerImpl,
                    199680, 6, 15312);
            a1.c_2.g(g2_2.j(modifierCompanion, 4), composerImpl, 6);
            // Details are read again for the title: null details or a null picURL select
            // profile_add_upload_title, and any other picURL selects profile_change_upload_title.
            WorkerDetailsEntity currentDetails = (WorkerDetailsEntity) currentUserViewModel.workerDetailsModelState.getValue();
            String uploadTitle = j1_2.y0((currentDetails != null ? currentDetails.picURL : null) == null
                    ? R.string.profile_add_upload_title
                    : R.string.profile_change_upload_title, composerImpl);
            long titleColor = q1.b_2.a(((ColorScheme) composerImpl.n(ProviderHolder.colors)).primary(), composerImpl);
            t1.z_2 subBody = ((AppTypography) composerImpl.n(AppTheme.typographyState)).subBody;
            q6_2.b(uploadTitle, a1.c_2.X(g2_2.e(modifierCompanion), padding, 0.0F, 2), titleColor, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, subBody, composerImpl, 48, 0, 65528);
            androidx.activity.result.d_2.n(composerImpl, false, true, false, false);
            androidx.datastore.preferences.protobuf.e.j(modifierCompanion, padding, composerImpl, 6, false, true, false, false);
        }
        // Lets the screen be recomposed again with the same arguments
        a2_2 scope = composerImpl.X();
        if (scope != null) {
            // The scope captures the view models actually used, which may be the resolved defaults
            // rather than the original arguments, together with the unchanged i and i2.
            scope.d = new ProfileScreenUpdateScope(i, i2, currentUserViewModel, currentProfileViewModel);
        }
    }
}
