// Stand-in for Cloud Firestore's DocumentChange: no server, in-memory, for running the app under
// Robolectric.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One step from a query's previous result to its new one. Applied in order, each oldIndex counts
 * in the list as it stands before that step and each newIndex after it; -1 where it does not apply.
 */
public class DocumentChange {
    public enum Type {
        ADDED, MODIFIED, REMOVED
    }

    private final Type type;
    private final QueryDocumentSnapshot document;
    private final int oldIndex;
    private final int newIndex;

    private DocumentChange(Type type, QueryDocumentSnapshot document, int oldIndex, int newIndex) {
        this.type = type;
        this.document = document;
        this.oldIndex = oldIndex;
        this.newIndex = newIndex;
    }

    public Type getType() {
        return type;
    }

    public QueryDocumentSnapshot getDocument() {
        return document;
    }

    public int getOldIndex() {
        return oldIndex;
    }

    public int getNewIndex() {
        return newIndex;
    }

    /**
     * The steps that turn before into after. Only documents that left, arrived or changed get a
     * step; unchanged documents keep their relative order in both lists (the order comes from
     * their data and id), so they never need to move themselves.
     */
    static List<DocumentChange> between(List<QueryDocumentSnapshot> before, List<QueryDocumentSnapshot> after) {
        List<DocumentChange> changes = new ArrayList<>();
        Map<String, Integer> rank = new HashMap<>();
        for (int i = 0; i < after.size(); i++) {
            rank.put(after.get(i).getId(), i);
        }
        List<QueryDocumentSnapshot> list = new ArrayList<>(before);
        Set<String> settled = new HashSet<>();
        for (QueryDocumentSnapshot old : before) {
            Integer at = rank.get(old.getId());
            if (at == null) {
                changes.add(new DocumentChange(Type.REMOVED, old, list.indexOf(old), -1));
                list.remove(old);
            } else if (old.data.equals(after.get(at).data)) {
                settled.add(old.getId());
            }
        }
        // Arrivals and changed documents go in final order. Everything before the current one is
        // then settled, so it belongs right after the last settled predecessor, or where it
        // already is if that spot still lies before the next settled successor.
        for (int i = 0; i < after.size(); i++) {
            QueryDocumentSnapshot document = after.get(i);
            if (settled.contains(document.getId())) {
                continue;
            }
            int from = indexOf(list, document.getId());
            if (from >= 0) {
                list.remove(from);
            }
            int low = 0;
            int high = list.size();
            for (int k = 0; k < list.size(); k++) {
                String id = list.get(k).getId();
                if (!settled.contains(id)) {
                    continue;
                }
                if (rank.get(id) < i) {
                    low = k + 1;
                } else {
                    high = k;
                    break;
                }
            }
            int to = from >= low && from <= high ? from : low;
            list.add(to, document);
            settled.add(document.getId());
            changes.add(from < 0
                    ? new DocumentChange(Type.ADDED, document, -1, to)
                    : new DocumentChange(Type.MODIFIED, document, from, to));
        }
        return changes;
    }

    private static int indexOf(List<QueryDocumentSnapshot> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
