// Stand-in for Cloud Firestore's DocumentReference: no server, in-memory, for running the app under
// Robolectric.
package com.google.firebase.firestore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Writes apply at once; their tasks complete on a later turn of the main looper. Unsupported values
 * are refused with IllegalArgumentException thrown from the call itself.
 */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.succeedLater(snapshot());
    }

    public Task<Void> set(Object data) {
        firestore.write(path, Values.encodeDocument(data), false, false);
        return FirebaseFirestore.succeedLater(null);
    }

    public Task<Void> set(Object data, SetOptions options) {
        firestore.write(path, Values.encodeDocument(data), options.merging, true);
        return FirebaseFirestore.succeedLater(null);
    }

    /**
     * Fails with NOT_FOUND when the document does not exist, as the server does. Further fields
     * come as name, value pairs and are written together with the first.
     */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> fields = new HashMap<>();
        fields.put(field, value);
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            fields.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        Map<String, Object> change = Values.encodeDocument(fields);
        if (firestore.read(path) == null) {
            return FirebaseFirestore.failLater(new FirebaseFirestoreException(
                    "No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND));
        }
        firestore.write(path, change, true, false);
        return FirebaseFirestore.succeedLater(null);
    }

    /** Delivers the current snapshot first (also when missing), then one per change to it. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        DocumentSnapshot first = snapshot();
        FirebaseFirestore.Watch watch = new FirebaseFirestore.Watch(firestore) {
            private DocumentSnapshot shown = first;

            @Override
            void onWrite() {
                DocumentSnapshot now = snapshot();
                if (!Objects.equals(now.data, shown.data)) {
                    shown = now;
                    deliver(() -> listener.onEvent(now, null));
                }
            }
        };
        watch.deliver(() -> listener.onEvent(first, null));
        return watch;
    }

    /** As above, removed by itself when the activity stops. */
    public ListenerRegistration addSnapshotListener(Activity activity, EventListener<DocumentSnapshot> listener) {
        ListenerRegistration registration = addSnapshotListener(listener);
        Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity stopped) {
                if (stopped == activity) {
                    registration.remove();
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });
        return registration;
    }

    private DocumentSnapshot snapshot() {
        return new DocumentSnapshot(getId(), firestore.read(path));
    }
}
