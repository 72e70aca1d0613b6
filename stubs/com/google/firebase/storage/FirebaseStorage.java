// Stand-in for the Firebase Storage SDK, for running under Robolectric.
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * The storage bucket, kept as a folder on this machine so uploads outlive the test that made
 * them and can be looked at.
 */
public class FirebaseStorage {
    private static FirebaseStorage instance;

    private final File root =
            new File(System.getProperty("java.io.tmpdir"), "firebase-storage-standin");

    private FirebaseStorage() {
    }

    @NonNull
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    @NonNull
    public StorageReference getReference() {
        return new StorageReference(root, "");
    }
}
