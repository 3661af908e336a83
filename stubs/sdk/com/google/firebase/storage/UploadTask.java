// Stands in for firebase-storage's UploadTask (see FirebaseStorage): a Task that copies the file on a
// background thread; its listeners run as any play-services Task's do (on the main thread by default).
package com.google.firebase.storage;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    private final Task<TaskSnapshot> task;

    UploadTask(StorageReference ref, Uri uri, StorageMetadata metadata) {
        TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
        task = source.getTask();
        ContentResolver resolver = FirebaseStorage.app().getContentResolver();
        File target = FirebaseStorage.file(ref.path);
        Thread thread = new Thread(() -> {
            target.getParentFile().mkdirs();
            long total = 0;
            try (InputStream in = resolver.openInputStream(uri);
                 OutputStream out = new FileOutputStream(target)) {
                if (in == null) throw new FileNotFoundException(String.valueOf(uri));
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; total += n) out.write(buffer, 0, n);
            } catch (Exception e) {
                target.delete();
                // Firebase fails an upload with a StorageException; here the task fails with
                // whatever the copy threw, such as FileNotFoundException or IOException.
                source.setException(e);
                return;
            }
            // Done once both streams are closed, so a failed close fails the upload instead.
            source.setResult(new TaskSnapshot(ref, metadata, total));
        }, "UploadTask");
        thread.setDaemon(true);
        thread.start();
    }

    @Override public Task<TaskSnapshot> addOnCompleteListener(OnCompleteListener<TaskSnapshot> l) { task.addOnCompleteListener(l); return this; }
    @Override public Task<TaskSnapshot> addOnCompleteListener(Executor e, OnCompleteListener<TaskSnapshot> l) { task.addOnCompleteListener(e, l); return this; }
    @Override public Task<TaskSnapshot> addOnFailureListener(OnFailureListener l) { task.addOnFailureListener(l); return this; }
    @Override public Task<TaskSnapshot> addOnFailureListener(Activity a, OnFailureListener l) { task.addOnFailureListener(a, l); return this; }
    @Override public Task<TaskSnapshot> addOnFailureListener(Executor e, OnFailureListener l) { task.addOnFailureListener(e, l); return this; }
    @Override public Task<TaskSnapshot> addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> l) { task.addOnSuccessListener(l); return this; }
    @Override public Task<TaskSnapshot> addOnSuccessListener(Activity a, OnSuccessListener<? super TaskSnapshot> l) { task.addOnSuccessListener(a, l); return this; }
    @Override public Task<TaskSnapshot> addOnSuccessListener(Executor e, OnSuccessListener<? super TaskSnapshot> l) { task.addOnSuccessListener(e, l); return this; }
    @Override public <R> Task<R> continueWith(Continuation<TaskSnapshot, R> c) { return task.continueWith(c); }
    @Override public <R> Task<R> continueWithTask(Continuation<TaskSnapshot, Task<R>> c) { return task.continueWithTask(c); }
    @Override public Exception getException() { return task.getException(); }
    @Override public TaskSnapshot getResult() { return task.getResult(); }
    @Override public <X extends Throwable> TaskSnapshot getResult(Class<X> type) throws X { return task.getResult(type); }
    @Override public boolean isCanceled() { return task.isCanceled(); }
    @Override public boolean isComplete() { return task.isComplete(); }
    @Override public boolean isSuccessful() { return task.isSuccessful(); }

    public static class TaskSnapshot {
        private final StorageReference ref;
        private final StorageMetadata metadata;
        private final long bytes;

        TaskSnapshot(StorageReference ref, StorageMetadata metadata, long bytes) {
            this.ref = ref;
            this.metadata = metadata;
            this.bytes = bytes;
        }

        public StorageReference getStorage() {
            return ref;
        }

        public StorageMetadata getMetadata() {
            // Firebase gives the metadata the server stored for the uploaded object; this returns
            // the object given to putFile unchanged, null included.
            return metadata;
        }

        public long getBytesTransferred() {
            return bytes;
        }
    }
}
