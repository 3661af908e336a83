/*
 * Continuation for EngineInterceptor.intercept that keeps the interceptor, the chain and the
 * resume result. On resume it re-enters intercept with a null chain and itself.
 */
package image.intercept;

import coil.intercept.EngineInterceptor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "coil.intercept.EngineInterceptor", f = "EngineInterceptor.kt", l = 73, m = "intercept")
public final class InterceptContinuation extends ContinuationImpl {
    public EngineInterceptor L$0;
    public Interceptor.Chain L$1;
    public Object result;
    public int label;
    public final EngineInterceptor this$0;

    public InterceptContinuation(EngineInterceptor interceptor, Continuation<? super InterceptContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = interceptor;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // The sign bit marks a resume: a stored label of 1 becomes Integer.MIN_VALUE | 1 before
        // intercept is called again.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.intercept(null, this);
    }
}
