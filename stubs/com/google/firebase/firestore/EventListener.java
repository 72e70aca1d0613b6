// Stand-in for Cloud Firestore's EventListener: no server, in-memory, for running the app under
// Robolectric.
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

/**
 * Receives snapshot events. The stand-in always calls it on the main thread, on a later turn of the
 * main looper than the call that caused the event.
 */
public interface EventListener<T> {
    void onEvent(@Nullable T value, @Nullable FirebaseFirestoreException error);
}
