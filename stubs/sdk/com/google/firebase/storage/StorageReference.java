// Stands in for firebase-storage's StorageReference (see FirebaseStorage): a path of a kept file.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.FileNotFoundException;

public class StorageReference {
    final FirebaseStorage storage;
    final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String joined = path.isEmpty() ? pathString : path + "/" + pathString;
        return new StorageReference(storage, joined.replaceAll("^/+|/+$", "").replaceAll("/+", "/"));
    }

    public String getPath() {
        return "/" + path;
    }

    /** Copies the file's bytes (file: or content: URI) into the store in the background. */
    public UploadTask putFile(Uri uri, StorageMetadata metadata) {
        return new UploadTask(this, uri, metadata);
    }

    public Task<Uri> getDownloadUrl() {
        File file = FirebaseStorage.file(path);
        return file.isFile() ? Tasks.forResult(Uri.fromFile(file))
                : Tasks.forException(new FileNotFoundException("Object does not exist at location: " + getPath()));
    }
}
