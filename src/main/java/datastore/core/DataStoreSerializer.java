package datastore.core;

import java.io.FileInputStream;
import java.io.IOException;

import kotlin.Unit;

import datastore.core.q_2;

/**
 * Serializes and deserializes the stored data.
 */
public interface DataStoreSerializer<T> {

    /**
     * Default value of the stored data.
     */
    v3.a_2 getDefaultValue();

    /**
     * Reads the data from the given stream.
     */
    v3.a_2 readFrom(FileInputStream fileInputStream);

    /**
     * Writes the data to the given output.
     *
     * @param t The data to write.
     * @param output The stream to write to.
     * @return Unit.
     * @throws IOException if writing fails.
     */
    Unit writeTo(Object t, q_2.b_2 output) throws IOException;
}
