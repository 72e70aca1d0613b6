// Stand-in for the Firebase Authentication SDK, for running under Robolectric.
package com.google.firebase.auth;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

/**
 * What PhoneAuthProvider.verifyPhoneNumber needs: the number and where to report the outcome.
 */
public class PhoneAuthOptions {
    private final String phoneNumber;
    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

    private PhoneAuthOptions(String phoneNumber,
                             PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
        this.phoneNumber = phoneNumber;
        this.callbacks = callbacks;
    }

    @NonNull
    public static Builder newBuilder(@NonNull FirebaseAuth auth) {
        return new Builder();
    }

    String getPhoneNumber() {
        return phoneNumber;
    }

    PhoneAuthProvider.OnVerificationStateChangedCallbacks getCallbacks() {
        return callbacks;
    }

    public static class Builder {
        private String phoneNumber;
        private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

        private Builder() {
        }

        @NonNull
        public Builder setPhoneNumber(@NonNull String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        /**
         * Accepted for the caller's sake only: verification here ends at once, so no timeout
         * can run out.
         */
        @NonNull
        public Builder setTimeout(@NonNull Long timeout, @NonNull TimeUnit unit) {
            return this;
        }

        /**
         * Accepted for the caller's sake only: the activity would host a reCAPTCHA check, which
         * this verification never needs.
         */
        @NonNull
        public Builder setActivity(@NonNull Activity activity) {
            return this;
        }

        @NonNull
        public Builder setCallbacks(@NonNull PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        @NonNull
        public PhoneAuthOptions build() {
            return new PhoneAuthOptions(phoneNumber, callbacks);
        }
    }
}
