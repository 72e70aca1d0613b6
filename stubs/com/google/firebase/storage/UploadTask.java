// Stand-in for the Firebase Storage SDK, for running under Robolectric.
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the bytes behind a Uri (file: or content:) into the bucket folder, reporting progress per
 * chunk.
 */
public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    private static final int CHUNK_SIZE = 8 * 1024;

    UploadTask(Uri uri, File destination) {
        // The looper is looked up at each post because Robolectric replaces it between tests.
        new Handler(Looper.getMainLooper()).post(() -> copy(uri, destination));
    }

    private void copy(Uri uri, File destination) {
        long transferred = 0;
        // The real SDK reads through its app's ContentResolver; this stand-in has no FirebaseApp,
        // so it takes the running application's.
        try (InputStream in = ActivityThread.currentApplication().getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] bytes = in.readAllBytes();
            File parent = destination.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Cannot create folder " + parent);
            }
            try (OutputStream out = new FileOutputStream(destination)) {
                while (transferred < bytes.length) {
                    int chunk = (int) Math.min(CHUNK_SIZE, bytes.length - transferred);
                    out.write(bytes, (int) transferred, chunk);
                    transferred += chunk;
                    postProgress(new TaskSnapshot(transferred, bytes.length));
                }
            }
        } catch (IOException e) {
            // A partial copy would otherwise be served by getDownloadUrl.
            destination.delete();
            completeWith(e);
            return;
        }
        TaskSnapshot done = new TaskSnapshot(transferred, transferred);
        // Posted after the progress snapshots, so every one of them is delivered first.
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(done));
    }

    private void completeWith(Exception e) {
        new Handler(Looper.getMainLooper()).post(() -> source.setException(e));
    }

    /**
     * How many of the file's bytes had been stored when the snapshot was taken.
     */
    public static class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
