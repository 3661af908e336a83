/*
 * Coroutine body that copies a captured image URL into the profile view model's email state, and
 * skips the write when the URL is null. ProfileScreen creates it with the worker's picture URL.
 * Later, ProfileScreen reads that same email state back as the URL it hands to the image loader.
 * invoke clones the lambda through create, keeping the same captured values, and then runs
 * invokeSuspend.
 */
package app.profile.ui;

import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pridefen.fanniapp.worker.profile.view.widget.ProfileImageWidgetKt$ProfileImageWidget$1", f = "ProfileImageWidget.kt", l = {}, m = "invokeSuspend")
public final class ProfileImageWidgetLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $imageUrl;
    public final ProfileViewModel $profileViewModel;

    public ProfileImageWidgetLambda(ProfileViewModel profileViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.$imageUrl = str;
        this.$profileViewModel = profileViewModel;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ProfileImageWidgetLambda) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The copy keeps the same view model reference, so the write below lands in the state that
        // ProfileScreen reads.
        return (Continuation<Unit>) (Continuation) new ProfileImageWidgetLambda($profileViewModel, $imageUrl, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        String str = $imageUrl;
        // A null URL, for example before worker details have loaded, leaves the earlier state
        // value as it is instead of overwriting it.
        if (str != null) {
            this.$profileViewModel.getEmailState().setValue(str);
        }
        return Unit.INSTANCE;
    }
}
