/*
 * IOException for unreadable preferences data, built either from a plain message or from a
 * protobuf parse failure.
 */
package datastore.core;

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Exception indicating that preferences files were malformed.
 */
public final class PreferencesParseException extends IOException {
    public PreferencesParseException(String message) {
        // The cause is set to null explicitly, so the message alone describes the failure.
        super(message, null);
    }

    public PreferencesParseException(InvalidProtocolBufferException cause) {
        // Uses a fixed message and keeps the protobuf exception as the cause.
        super("Unable to parse preferences proto.", cause);
    }
}
