/*
 * Continuation that saves the store, the transform, an intermediate result and the resume result
 * across suspensions. On resume it calls the instance method j on the captured store, passing
 * itself first and nulls for the other two arguments.
 */
package datastore.core;

import java.util.LinkedHashSet;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import datastore.core.q_2;

@DebugMetadata(c = "androidx.datastore.core.SingleProcessDataStore", f = "SingleProcessDataStore.kt", l = {402, 410}, m = "transformAndWrite")
public final class TransformAndWriteContinuation extends ContinuationImpl {
    public q_2 store;
    public Object transform;
    public Object result0;
    public Object result;
    public int label;
    public final q_2<Object> this$0;

    public TransformAndWriteContinuation(q_2<Object> store, Continuation<? super TransformAndWriteContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = store;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        result = obj;
        // As in the other continuations here, the sign bit marks a resume: label 1 becomes
        // Integer.MIN_VALUE | 1.
        label |= Integer.MIN_VALUE;
        LinkedHashSet activeSet = q_2.k;
        return this$0.j(this, null, null);
    }
}
