package datastore.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

/**
 * Store that exposes its data as a flow and updates it through a transform.
 *
 * @param <T> type of the stored data
 */
public interface DataStore<T> {

    /**
     * Flow of the stored data.
     */
    Flow<T> getData();

    /**
     * Applies the transform to the current data and persists the result.
     *
     * @param transform function providing the current data and returning an updated version.
     */
    Object updateData(Function2<? super T, ? super Continuation<? super T>, ? extends Object> transform, Continuation<? super T> continuation);

}
