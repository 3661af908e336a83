/*
 * Coroutine body that raises a captured UploadFlag when it runs, marking an update as pending.
 * ProfileUpdateSubmitLambda refreshes the worker data only while its flag is raised, and it lowers
 * the flag as it does so. invoke copies the lambda with the flag through create and then calls
 * invokeSuspend.
 */
package app.profile.ui;

import app.ui.widget.UploadFlag;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pridefen.fanniapp.worker.profile.view.widget.ProfileUpdateStateKt$ProfileUpdateState$1", f = "ProfileUpdateState.kt", l = {}, m = "invokeSuspend")
public final class ProfileUpdateStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UploadFlag $uploadFlag;

    public ProfileUpdateStateLambda(UploadFlag profileLoadingFlag, Continuation<? super ProfileUpdateStateLambda> continuation) {
        super(2, (Continuation) continuation);
        this.$uploadFlag = profileLoadingFlag;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ProfileUpdateStateLambda) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The copy receives the same flag reference, so raising it is visible to every holder of
        // that flag object.
        return (Continuation<Unit>) (Continuation) new ProfileUpdateStateLambda($uploadFlag, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        // A failed resume result is rethrown before the flag is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        $uploadFlag.setRaised(true);
        return Unit.INSTANCE;
    }
}
