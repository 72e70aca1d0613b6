// Stand-in for the Firebase Authentication SDK, for running under Robolectric.
package com.google.firebase.auth;

/**
 * The credential handed to onVerificationCompleted once a phone number is verified.
 */
public class PhoneAuthCredential extends AuthCredential {
    private final FirebaseUser user;

    PhoneAuthCredential(FirebaseUser user) {
        this.user = user;
    }

    @Override
    FirebaseUser getUser() {
        return user;
    }
}
