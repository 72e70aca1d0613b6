// Stand-in for Cloud Firestore's FieldValue: no server, in-memory, for running the app under
// Robolectric.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A write that is worked out against the value stored at the moment of the write, so increments
 * and array changes from several callers all count.
 */
public final class FieldValue {
    private final long step;
    /** The elements of arrayUnion or arrayRemove, encoded; null for an increment. */
    private final List<?> elements;
    private final boolean union;

    private FieldValue(long step, List<?> elements, boolean union) {
        this.step = step;
        this.elements = elements;
        this.union = union;
    }

    public static FieldValue increment(long l) {
        return new FieldValue(l, null, false);
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(0, (List<?>) Values.encode(Arrays.asList(elements)), true);
    }

    public static FieldValue arrayRemove(Object... elements) {
        return new FieldValue(0, (List<?>) Values.encode(Arrays.asList(elements)), false);
    }

    /**
     * A missing or non-numeric field counts as 0, and a missing or non-list field as an empty
     * list; a stored double stays a double. A union adds each element not yet there, a remove
     * takes out every copy.
     */
    Object applyTo(Object current) {
        if (elements != null) {
            List<Object> list = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
            for (Object element : elements) {
                if (!union) {
                    list.removeIf(old -> Values.same(old, element));
                } else if (list.stream().noneMatch(old -> Values.same(old, element))) {
                    list.add(element);
                }
            }
            return list;
        }
        if (current instanceof Double) {
            return (Double) current + step;
        }
        return (current instanceof Number ? ((Number) current).longValue() : 0L) + step;
    }
}
