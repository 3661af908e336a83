/*
 * Continuation holding eight saved object fields, one int and the resume result. On resume it
 * calls a_2.b with the captured instance, six nulls and itself.
 */
package image.intercept;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.lookup.l_2;
import image.intercept.a_2;

@DebugMetadata(c = "coil.intercept.EngineInterceptor", f = "EngineInterceptor.kt", l = 199, m = "decode")
public final class DecodeContinuation extends ContinuationImpl {
    public a_2 L$0;
    public l_2 L$1;
    public m5.a_2 L$2;
    public x5.g_2 L$3;
    public Object L$4;
    public x5.l_2 L$5;
    public m5.b_2 L$6;
    public o5.e L$7;
    public int I$0;
    public Object result;
    public int label;
    public final a_2 this$0;

    public DecodeContinuation(a_2 interceptor, Continuation<? super DecodeContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = interceptor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume: label 1 becomes Integer.MIN_VALUE | 1, and masking it off
        // gives 1 again.
        this.label |= Integer.MIN_VALUE;
        // All six middle arguments are null; the saved values this call may need exist only as
        // fields of this object.
        return a_2.b(this.this$0, null, null, null, null, null, null, this);
    }
}
