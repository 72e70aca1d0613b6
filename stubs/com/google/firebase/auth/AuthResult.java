// Stand-in for the Firebase Authentication SDK, for running under Robolectric.
package com.google.firebase.auth;

/**
 * The outcome of a successful sign-in.
 */
public interface AuthResult {
    FirebaseUser getUser();
}
