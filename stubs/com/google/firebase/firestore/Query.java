// Stand-in for Cloud Firestore's Query: no server, in-memory, for running the app under
// Robolectric.
package com.google.firebase.firestore;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Equality filters and orderings over one collection, chained in any order. Each call returns a new
 * query. A document lacking an orderBy field is left out; ties go by document id ascending.
 */
public class Query {
    public enum Direction {
        ASCENDING, DESCENDING
    }

    final FirebaseFirestore firestore;
    final String path;
    private final List<SimpleImmutableEntry<String, Object>> filters;
    private final List<SimpleImmutableEntry<String, Direction>> orders;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, new ArrayList<>(), new ArrayList<>());
    }

    private Query(FirebaseFirestore firestore, String path,
                  List<SimpleImmutableEntry<String, Object>> filters,
                  List<SimpleImmutableEntry<String, Direction>> orders) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orders = orders;
    }

    public Query whereEqualTo(String field, Object value) {
        List<SimpleImmutableEntry<String, Object>> more = new ArrayList<>(filters);
        more.add(new SimpleImmutableEntry<>(field, Values.encode(value)));
        return new Query(firestore, path, more, orders);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        List<SimpleImmutableEntry<String, Direction>> more = new ArrayList<>(orders);
        more.add(new SimpleImmutableEntry<>(field, direction));
        return new Query(firestore, path, filters, more);
    }

    /**
     * The first event holds the whole result as ADDED changes; after that, one event per write
     * that changes the result, none for writes that do not.
     */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        List<QueryDocumentSnapshot> first = run();
        FirebaseFirestore.Watch watch = new FirebaseFirestore.Watch(firestore) {
            private List<QueryDocumentSnapshot> shown = first;

            @Override
            void onWrite() {
                List<QueryDocumentSnapshot> now = run();
                List<DocumentChange> changes = DocumentChange.between(shown, now);
                if (!changes.isEmpty()) {
                    shown = now;
                    QuerySnapshot snapshot = new QuerySnapshot(changes);
                    // Events in this stub always carry a null error, whereas the real listener can
                    // be called with a FirebaseFirestoreException instead of a snapshot, for
                    // example when a read is denied.
                    deliver(() -> listener.onEvent(snapshot, null));
                }
            }
        };
        QuerySnapshot snapshot = new QuerySnapshot(DocumentChange.between(Collections.emptyList(), first));
        watch.deliver(() -> listener.onEvent(snapshot, null));
        return watch;
    }

    /** The current result, in order. */
    private List<QueryDocumentSnapshot> run() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : firestore.readCollection(path).entrySet()) {
            if (matches(entry.getValue())) {
                result.add(new QueryDocumentSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        Collections.sort(result, (a, b) -> {
            for (SimpleImmutableEntry<String, Direction> order : orders) {
                int byField = Values.compare(a.data.get(order.getKey()), b.data.get(order.getKey()));
                if (byField != 0) {
                    return order.getValue() == Direction.ASCENDING ? byField : -byField;
                }
            }
            // Ties always fall back to document id ascending here. In Cloud Firestore the implicit
            // id ordering follows the direction of the last orderBy, so in a descending query the
            // real service lists tied documents in the opposite order.
            return a.getId().compareTo(b.getId());
        });
        return result;
    }

    private boolean matches(Map<String, Object> data) {
        for (SimpleImmutableEntry<String, Object> filter : filters) {
            if (!data.containsKey(filter.getKey()) || !Values.same(data.get(filter.getKey()), filter.getValue())) {
                return false;
            }
        }
        for (SimpleImmutableEntry<String, Direction> order : orders) {
            if (!data.containsKey(order.getKey())) {
                return false;
            }
        }
        return true;
    }
}
