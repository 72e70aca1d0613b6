// Stand-in for the Firebase Authentication SDK, for running under Robolectric.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The sign-in state of this process. A user is signed in by handing a credential from
 * PhoneAuthProvider to signInWithCredential, and stays signed in until signOut.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;

    @Nullable
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Signs in the user the credential names. As with a server round trip, nothing changes until
     * a later main-looper turn, where the user becomes current just before the task completes.
     */
    @NonNull
    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        FirebaseUser user = credential.getUser();
        // The looper is looked up at each post because Robolectric replaces it between tests.
        new Handler(Looper.getMainLooper()).post(() -> {
            currentUser = user;
            source.setResult(() -> user);
        });
        return source.getTask();
    }

    public void signOut() {
        currentUser = null;
    }
}
