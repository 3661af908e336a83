/*
 * Coroutine body that completes a pending profile update. If the captured UploadFlag is raised, it
 * lowers the flag and calls the user view model's loads for worker details, profile and status. It
 * then shows the captured string as a message on the activity and sets the profile loading state
 * to false. Clearing the flag first limits this work to once per raise. invoke clones the lambda
 * through create with all five captured values and runs invokeSuspend.
 */
package app.profile.ui;

import android.app.Activity;

import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel;
import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel;

import app.ui.ActivityExtensionsKt;
import app.ui.widget.UploadFlag;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pridefen.fanniapp.worker.profile.view.widget.ProfileUpdateStateKt$ProfileUpdateState$3", f = "ProfileUpdateState.kt", l = {}, m = "invokeSuspend")
public final class ProfileUpdateSubmitLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity $activity;
    public final String $imageUrl;
    public final ProfileViewModel $profileViewModel;
    public final UploadFlag $uploadFlag;
    public final UserViewModel $userViewModel;

    public ProfileUpdateSubmitLambda(UploadFlag profileLoadingFlag, UserViewModel userViewModel, Activity activity, String str, ProfileViewModel profileViewModel, Continuation<? super ProfileUpdateSubmitLambda> continuation) {
        super(2, (Continuation) continuation);
        this.$uploadFlag = profileLoadingFlag;
        this.$userViewModel = userViewModel;
        this.$activity = activity;
        this.$imageUrl = str;
        this.$profileViewModel = profileViewModel;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ProfileUpdateSubmitLambda) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProfileUpdateSubmitLambda($uploadFlag, $userViewModel, $activity, $imageUrl, $profileViewModel, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Reacts only while an update is pending, then clears the flag
        if (this.$uploadFlag.isRaised()) {
            // The flag is lowered before the loads, so a later run of this body finds it lowered
            // and returns without repeating the refresh or the message.
            this.$uploadFlag.setRaised(false);
            // The three load calls are made back to back in this order; the message and the
            // loading reset come only after all three return.
            this.$userViewModel.loadWorkerDetails();
            this.$userViewModel.loadWorkerProfile();
            this.$userViewModel.loadWorkerStatus();
            // The message text is the value held in $imageUrl, passed on unchanged.
            ActivityExtensionsKt.showMessage(this.$activity, this.$imageUrl);
            // The loading state is reset only on this path; when the flag is not raised it keeps
            // its previous value.
            this.$profileViewModel.getLoadingState().setValue(false);
        }
        return Unit.INSTANCE;
    }
}
