package image.intercept;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import image.intercept.a_2;

/**
 * Keeps the interceptor and the chain of a suspended intercept call until it resumes.
 */
@DebugMetadata(c = "coil.intercept.EngineInterceptor", f = "EngineInterceptor.kt", l = 73, m = "intercept")
public final class InterceptContinuation extends ContinuationImpl {
    public a_2 L$0;
    public Interceptor.Chain L$1;
    public Object result;
    public int label;
    public final a_2 this$0;

    public InterceptContinuation(a_2 interceptor, Continuation<? super InterceptContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = interceptor;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // The sign bit tells the resumed call to continue from its saved step and not to treat
        // this as a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.a(null, this);
    }
}
