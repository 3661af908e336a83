/*
 * Coroutine body that copies a captured text into the profile view model's phone state when it
 * runs. invoke is called with a scope and a continuation. It builds a fresh copy through create,
 * carrying over the same view model and text, and then runs invokeSuspend on that copy.
 * invokeSuspend rethrows a failed resume result; otherwise it writes the value and completes with
 * Unit.
 */
package app.profile.ui;

import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pridefen.fanniapp.worker.profile.view.widget.ProfileCalenderTextFieldWidgetKt$ProfileCalenderTextFieldWidget$1$1", f = "ProfileCalenderTextFieldWidget.kt", l = {}, m = "invokeSuspend")
public final class ProfileCalendarTextFieldLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $text;
    public final ProfileViewModel $viewModel;

    public ProfileCalendarTextFieldLambda(ProfileViewModel profileViewModel, String str, Continuation<? super ProfileCalendarTextFieldLambda> continuation) {
        // Arity 2 matches the two arguments that invoke takes, the coroutine scope and the
        // continuation.
        super(2, (Continuation) continuation);
        this.$viewModel = profileViewModel;
        this.$text = str;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ProfileCalendarTextFieldLambda) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is ignored; only the captured view model and text are carried into
        // the new instance.
        return (Continuation<Unit>) (Continuation) new ProfileCalendarTextFieldLambda($viewModel, $text, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        // A failure Result passed as the resume value is rethrown here, so the write below happens
        // only on a successful start.
        kotlin.ResultKt.throwOnFailure(obj);
        // Unlike the image widget body, this write has no null check: the captured text is stored
        // exactly as it was given.
        $viewModel.getPhoneState().setValue($text);
        return Unit.INSTANCE;
    }
}
