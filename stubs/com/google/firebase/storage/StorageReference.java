// Stand-in for the Firebase Storage SDK, for running under Robolectric.
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A path in the bucket, which maps to the file of the same relative path under the bucket folder.
 */
public class StorageReference {
    private final File root;
    private final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    @NonNull
    public StorageReference child(@NonNull String pathString) {
        // Slashes at either end would give empty path segments.
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(root, path.isEmpty() ? child : path + "/" + child);
    }

    /**
     * Starts copying the file at uri to this path. The copy happens on a later main-looper turn.
     */
    @NonNull
    public UploadTask putFile(@NonNull Uri uri) {
        return new UploadTask(uri, file());
    }

    /**
     * Answers a file: Uri of the stored copy on a later main-looper turn, or fails when nothing
     * was stored at this path.
     */
    @NonNull
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        File file = file();
        // The looper is looked up at each post because Robolectric replaces it between tests.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (file.isFile()) {
                source.setResult(Uri.fromFile(file));
            } else {
                source.setException(new FileNotFoundException("No object stored at " + path));
            }
        });
        return source.getTask();
    }

    private File file() {
        return new File(root, path);
    }
}
