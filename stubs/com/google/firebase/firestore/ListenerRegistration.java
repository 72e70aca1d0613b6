// Stand-in for Cloud Firestore's ListenerRegistration: no server, in-memory, for running the app
// under Robolectric.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    /** Stops the listener, including events already queued but not yet delivered. */
    void remove();
}
