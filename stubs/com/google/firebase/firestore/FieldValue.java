// Stand-in for Cloud Firestore's FieldValue: no server, in-memory, for running the app under
// Robolectric.
package com.google.firebase.firestore;

/**
 * A write that is worked out against the value stored at the moment of the write, so increments
 * from several callers all count.
 */
public final class FieldValue {
    private final long step;

    private FieldValue(long step) {
        this.step = step;
    }

    public static FieldValue increment(long l) {
        return new FieldValue(l);
    }

    /** A missing or non-numeric field counts as 0; a stored double stays a double. */
    Object applyTo(Object current) {
        if (current instanceof Double) {
            return (Double) current + step;
        }
        return (current instanceof Number ? ((Number) current).longValue() : 0L) + step;
    }
}
