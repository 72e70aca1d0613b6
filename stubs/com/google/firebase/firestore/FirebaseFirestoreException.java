// Stand-in for Cloud Firestore's FirebaseFirestoreException: no server, in-memory, for running the
// app under Robolectric.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    /** Only the failure the in-memory store can produce: update() of a missing document. */
    public enum Code {
        NOT_FOUND
    }

    private final Code code;

    public FirebaseFirestoreException(String detailMessage, Code code) {
        super(detailMessage);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
