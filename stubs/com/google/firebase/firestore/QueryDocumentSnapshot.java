// Stand-in for Cloud Firestore's QueryDocumentSnapshot: no server, in-memory, for running the app
// under Robolectric.
package com.google.firebase.firestore;

import java.util.Map;

/** A document found by a query, so it always exists. */
public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        super(id, data);
    }
}
