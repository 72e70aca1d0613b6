// Stand-in for Cloud Firestore's DocumentSnapshot: no server, in-memory, for running the app under
// Robolectric.
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * A document as it was when read. The store never changes a map it has stored (each write stores
 * a new one), so keeping that map here is a stable copy; reads hand out fresh lists.
 */
public class DocumentSnapshot {
    private final String id;
    /** Null when the document did not exist. */
    final Map<String, Object> data;

    DocumentSnapshot(String id, @Nullable Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return id;
    }

    public boolean contains(String field) {
        return data != null && data.containsKey(field);
    }

    @Nullable
    public Object get(String field) {
        return data == null ? null : Values.copy(data.get(field));
    }

    @Nullable
    public String getString(String field) {
        return (String) get(field);
    }

    @Nullable
    public Long getLong(String field) {
        Number value = (Number) get(field);
        return value == null ? null : value.longValue();
    }

    @Nullable
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : Values.toObject(data, valueType);
    }
}
