// Stand-in for the Firebase Storage SDK, for running under Robolectric.
package com.google.firebase.storage;

/**
 * Told how far a StorageTask has got, one snapshot at a time.
 */
public interface OnProgressListener<T> {
    void onProgress(T snapshot);
}
