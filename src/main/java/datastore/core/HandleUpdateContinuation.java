/*
 * Continuation that keeps saved fields and a resume result between suspensions. On resume it calls
 * q_2.b with the captured instance, a null and itself.
 */
package datastore.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import datastore.core.q_2;

@DebugMetadata(c = "androidx.datastore.core.SingleProcessDataStore", f = "SingleProcessDataStore.kt", l = {276, 281, 284}, m = "handleUpdate")
public final class HandleUpdateContinuation extends ContinuationImpl {
    public Object result2;
    public q_2 store;
    public yk.p_2 transform;
    public Object result;
    public int label;
    public final q_2<Object> this$0;

    public HandleUpdateContinuation(q_2<Object> store, Continuation<? super HandleUpdateContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = store;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume: for example, label 2 becomes Integer.MIN_VALUE + 2,
        // and the callee can mask the bit off to get back state 2.
        this.label |= Integer.MIN_VALUE;
        // Only this object carries state into the call; the middle argument is always null here.
        return q_2.b(this.this$0, null, this);
    }
}
