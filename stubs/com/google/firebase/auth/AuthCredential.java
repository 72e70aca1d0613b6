// Stand-in for the Firebase Authentication SDK, for running under Robolectric.
package com.google.firebase.auth;

/**
 * Proof that a user may sign in. Only this package makes credentials, after a verification, so
 * a credential cannot name a user who was never verified.
 */
public abstract class AuthCredential {

    AuthCredential() {
    }

    // The user that signInWithCredential makes current.
    abstract FirebaseUser getUser();
}
