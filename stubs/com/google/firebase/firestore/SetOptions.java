// Stand-in for Cloud Firestore's SetOptions: no server, in-memory, for running the app under
// Robolectric.
package com.google.firebase.firestore;

public final class SetOptions {
    /** True when set() keeps the fields it does not name instead of replacing the document. */
    final boolean merging;

    private SetOptions(boolean merging) {
        this.merging = merging;
    }

    public static SetOptions merge() {
        return new SetOptions(true);
    }
}
