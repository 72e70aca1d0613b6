// Stand-in for Cloud Firestore's QuerySnapshot: no server, in-memory, for running the app under
// Robolectric.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

/** A query's result at one moment, with the changes since the result the listener last got. */
public class QuerySnapshot {
    private final List<QueryDocumentSnapshot> documents;
    private final List<DocumentChange> changes;

    QuerySnapshot(List<QueryDocumentSnapshot> documents, List<DocumentChange> changes) {
        this.documents = documents;
        this.changes = changes;
    }

    public List<DocumentChange> getDocumentChanges() {
        return new ArrayList<>(changes);
    }

    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<DocumentSnapshot>(documents);
    }

    public int size() {
        return documents.size();
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }
}
