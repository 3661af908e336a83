/*
 * Continuation for a migration-running routine. It holds the saved data, the migrations iterator
 * and the resume result, and on resume calls h_2.a_2.a with the captured instance, two nulls and
 * itself.
 */
package datastore.core;

import java.io.Serializable;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import datastore.core.h_2;

@DebugMetadata(c = "androidx.datastore.core.DataMigrationInitializer$Companion", f = "DataMigrationInitializer.kt", l = {42, 57}, m = "runMigrations")
public final class RunMigrationsContinuation<T> extends ContinuationImpl {
    public Serializable data;
    public Iterator migrations;
    public Object result;
    public int label;
    public final h_2.a_2 this$0;

    public RunMigrationsContinuation(h_2.a_2 initializer, Continuation<? super RunMigrationsContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = initializer;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // The sign bit flags a resume: label 1 becomes Integer.MIN_VALUE | 1, which is
        // -2147483647, and masking the bit off gives back 1.
        this.label |= Integer.MIN_VALUE;
        return h_2.a_2.a(this.this$0, null, null, this);
    }
}
