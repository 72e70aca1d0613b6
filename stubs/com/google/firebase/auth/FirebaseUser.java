// Stand-in for the Firebase Authentication SDK, for running under Robolectric.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

/**
 * A user known by phone number. PhoneAuthProvider makes one per number, so the same number
 * always yields the same uid within the process.
 */
public class FirebaseUser {
    private final String uid;
    private final String phoneNumber;

    FirebaseUser(@NonNull String uid, @NonNull String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @NonNull
    public String getPhoneNumber() {
        return phoneNumber;
    }
}
