// Stand-in for the Firebase Authentication SDK, for running under Robolectric.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

/**
 * Reported through onVerificationFailed when a phone number is not in international form.
 */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {

    FirebaseAuthInvalidCredentialsException(@NonNull String message) {
        super(message);
    }
}
