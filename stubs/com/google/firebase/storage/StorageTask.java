// Stand-in for the Firebase Storage SDK, for running under Robolectric.
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A Task that also reports progress. Completion is kept by a TaskCompletionSource; the listener
 * methods return this task so that progress listeners can still be chained after them.
 */
public abstract class StorageTask<R> extends Task<R> {
    protected final TaskCompletionSource<R> source = new TaskCompletionSource<>();

    private final List<OnProgressListener<? super R>> progressListeners = new ArrayList<>();

    protected StorageTask() {
    }

    @NonNull
    public StorageTask<R> addOnProgressListener(@NonNull OnProgressListener<? super R> listener) {
        progressListeners.add(listener);
        return this;
    }

    /**
     * Tells the progress listeners on a later main-looper turn, so a snapshot posted before the
     * completion reaches them before any completion listener runs.
     */
    protected void postProgress(R snapshot) {
        // The looper is looked up at each post because Robolectric replaces it between tests.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OnProgressListener<? super R> listener : new ArrayList<>(progressListeners)) {
                listener.onProgress(snapshot);
            }
        });
    }

    // Complete listeners are handed this task rather than the source's, as callers expect the
    // task they listened on.

    @NonNull
    @Override
    public StorageTask<R> addOnCompleteListener(@NonNull OnCompleteListener<R> listener) {
        source.getTask().addOnCompleteListener(task -> listener.onComplete(this));
        return this;
    }

    @NonNull
    @Override
    public StorageTask<R> addOnFailureListener(@NonNull OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<R> addOnFailureListener(@NonNull Activity activity,
                                               @NonNull OnFailureListener listener) {
        source.getTask().addOnFailureListener(activity, listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<R> addOnFailureListener(@NonNull Executor executor,
                                               @NonNull OnFailureListener listener) {
        source.getTask().addOnFailureListener(executor, listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<R> addOnSuccessListener(@NonNull OnSuccessListener<? super R> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<R> addOnSuccessListener(@NonNull Activity activity,
                                               @NonNull OnSuccessListener<? super R> listener) {
        source.getTask().addOnSuccessListener(activity, listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<R> addOnSuccessListener(@NonNull Executor executor,
                                               @NonNull OnSuccessListener<? super R> listener) {
        source.getTask().addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public Exception getException() {
        return source.getTask().getException();
    }

    @Override
    public R getResult() {
        return source.getTask().getResult();
    }

    @Override
    public <X extends Throwable> R getResult(@NonNull Class<X> exceptionType) throws X {
        return source.getTask().getResult(exceptionType);
    }

    @Override
    public boolean isCanceled() {
        return source.getTask().isCanceled();
    }

    @Override
    public boolean isComplete() {
        return source.getTask().isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return source.getTask().isSuccessful();
    }
}
