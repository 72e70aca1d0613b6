// Stand-in for the Firebase Storage SDK, for running under Robolectric.
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file: Uri's bytes into the bucket folder, reporting progress per chunk. Other schemes
 * (content: from a picker) need an app context to read, which this stand-in does not have, so
 * they fail the task.
 */
public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    private static final int CHUNK_SIZE = 8 * 1024;

    UploadTask(Uri uri, File destination) {
        // The looper is looked up at each post because Robolectric replaces it between tests.
        new Handler(Looper.getMainLooper()).post(() -> copy(uri, destination));
    }

    private void copy(Uri uri, File destination) {
        if (!"file".equals(uri.getScheme())) {
            completeWith(new IOException("Cannot read " + uri + ": only file: Uris can be uploaded"));
            return;
        }
        File sourceFile = new File(uri.getPath());
        long total = sourceFile.length();
        long transferred = 0;
        try (InputStream in = new FileInputStream(sourceFile)) {
            File parent = destination.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Cannot create folder " + parent);
            }
            try (OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[CHUNK_SIZE];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    transferred += read;
                    postProgress(new TaskSnapshot(transferred, total));
                }
            }
        } catch (IOException e) {
            // A partial copy would otherwise be served by getDownloadUrl.
            destination.delete();
            completeWith(e);
            return;
        }
        TaskSnapshot done = new TaskSnapshot(transferred, total);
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
