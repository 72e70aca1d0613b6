// Stand-in for Cloud Firestore's QuerySnapshot: no server, in-memory, for running the app under
// Robolectric.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

/** The changes since the result the listener last got. */
public class QuerySnapshot {
    private final List<DocumentChange> changes;

    QuerySnapshot(List<DocumentChange> changes) {
        this.changes = changes;
    }

    public List<DocumentChange> getDocumentChanges() {
        return new ArrayList<>(changes);
    }
}
