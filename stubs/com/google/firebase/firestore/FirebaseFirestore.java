// Stand-in for Cloud Firestore's FirebaseFirestore: no server, in-memory, for running the app under
// Robolectric.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One in-memory database for the process. Writes apply to the store at once, so a later read sees
 * them, but like a server round trip every task completes and every snapshot event arrives on a
 * later turn of the main looper, never inside the call that caused it.
 */
public class FirebaseFirestore {
    /** All state lives in the instance, so dropping it gives an empty database. */
    private static FirebaseFirestore instance;

    /** Document path ("questions/abc", "answers/q/answers/a") to its fields. */
    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final List<Watch> watches = new ArrayList<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** The stored fields, or null. Callers must not change the map. */
    Map<String, Object> read(String path) {
        return documents.get(path);
    }

    /** The documents directly inside a collection, by id. */
    Map<String, Map<String, Object>> readCollection(String collectionPath) {
        Map<String, Map<String, Object>> found = new HashMap<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            int slash = entry.getKey().lastIndexOf('/');
            if (entry.getKey().substring(0, slash).equals(collectionPath)) {
                found.put(entry.getKey().substring(slash + 1), entry.getValue());
            }
        }
        return found;
    }

    /**
     * Stores change (already encoded) at path, on top of the old fields when merging. A new map is
     * stored each time, so snapshots holding the old one stay as they were read.
     */
    void write(String path, Map<String, Object> change, boolean merge, boolean deep) {
        Map<String, Object> data = new HashMap<>();
        if (merge && documents.containsKey(path)) {
            data.putAll(documents.get(path));
        }
        Values.apply(data, change, deep);
        documents.put(path, data);
        for (Watch watch : new ArrayList<>(watches)) {
            watch.onWrite();
        }
    }

    static <T> Task<T> succeedLater(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(() -> source.setResult(result));
        return source.getTask();
    }

    static <T> Task<T> failLater(Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(() -> source.setException(error));
        return source.getTask();
    }

    /** The main looper is looked up each time: Robolectric replaces loopers between tests. */
    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A live listener: told of every write, it decides itself whether its listener hears of it. */
    abstract static class Watch implements ListenerRegistration {
        private final FirebaseFirestore firestore;
        private boolean active = true;

        Watch(FirebaseFirestore firestore) {
            this.firestore = firestore;
            firestore.watches.add(this);
        }

        abstract void onWrite();

        /** Queues an event, dropped if the registration is removed before its turn comes. */
        void deliver(Runnable event) {
            post(() -> {
                if (active) {
                    event.run();
                }
            });
        }

        @Override
        public void remove() {
            active = false;
            firestore.watches.remove(this);
        }
    }
}
