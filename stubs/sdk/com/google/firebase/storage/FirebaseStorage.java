// Stands in for firebase-storage's FirebaseStorage (the artifact is not served): each object is a file
// kept under the app's files dir, firebase-storage/<path>, and its download URL is that file's file://
// URI, which the app's image and media loaders read as they read any URL.
package com.google.firebase.storage;

import android.app.Application;
import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** The running application (looked up on each use, so a new process or test gets its own). */
    static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }

    static File file(String path) {
        return new File(new File(app().getFilesDir(), "firebase-storage"), path);
    }
}
