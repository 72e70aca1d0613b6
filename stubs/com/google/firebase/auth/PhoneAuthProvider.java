// Stand-in for the Firebase Authentication SDK, for running under Robolectric.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Verifies phone numbers the way the service does on a device that reads its own SMS: a number
 * in international form is verified without the user typing a code.
 */
public class PhoneAuthProvider {
    private static final String UID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final int UID_LENGTH = 28;
    private static final SecureRandom RANDOM = new SecureRandom();

    // One user per number for the life of the process, so signing in again keeps the uid and
    // with it the user's documents. Only touched on the main looper.
    private static final Map<String, FirebaseUser> USERS = new HashMap<>();

    private PhoneAuthProvider() {
    }

    /**
     * Reports the outcome to the options' callbacks on a later main-looper turn, never inside
     * this call.
     */
    public static void verifyPhoneNumber(@NonNull PhoneAuthOptions options) {
        String phoneNumber = options.getPhoneNumber();
        OnVerificationStateChangedCallbacks callbacks = options.getCallbacks();
        // The looper is looked up at each post because Robolectric replaces it between tests.
        new Handler(Looper.getMainLooper()).post(() -> {
            // A plus sign and 8 to 15 digits: the international form, with nothing else allowed.
            if (phoneNumber == null || !phoneNumber.matches("\\+[0-9]{8,15}")) {
                callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                        "The phone number format is invalid: \"" + phoneNumber
                                + "\". Use + followed by 8 to 15 digits, with no spaces or other characters."));
                return;
            }
            callbacks.onVerificationCompleted(new PhoneAuthCredential(userFor(phoneNumber)));
        });
    }

    private static FirebaseUser userFor(String phoneNumber) {
        FirebaseUser user = USERS.get(phoneNumber);
        if (user == null) {
            StringBuilder uid = new StringBuilder(UID_LENGTH);
            for (int i = 0; i < UID_LENGTH; i++) {
                uid.append(UID_CHARS.charAt(RANDOM.nextInt(UID_CHARS.length())));
            }
            user = new FirebaseUser(uid.toString(), phoneNumber);
            USERS.put(phoneNumber, user);
        }
        return user;
    }

    /**
     * Where verifyPhoneNumber reports: a credential to sign in with, or why the number was
     * refused.
     */
    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(@NonNull PhoneAuthCredential credential);

        public abstract void onVerificationFailed(@NonNull FirebaseException e);
    }
}
