// Stand-in for Cloud Firestore's FieldValue: no server, in-memory, for running the app under
// Robolectric.
package com.google.firebase.firestore;

/**
 * A write that is worked out against the value stored at the moment of the write, so increments
 * from several callers all count.
 */
public final class FieldValue {
    private final Number step;

    private FieldValue(Number step) {
        this.step = step;
    }

    public static FieldValue increment(long l) {
        return new FieldValue(l);
    }

    /** A missing or non-numeric field counts as 0; whole numbers stay whole unless a double joins. */
    Object applyTo(Object current) {
        Number base = current instanceof Number ? (Number) current : Long.valueOf(0);
        if (base instanceof Long && step instanceof Long) {
            return base.longValue() + step.longValue();
        }
        return base.doubleValue() + step.doubleValue();
    }
}
