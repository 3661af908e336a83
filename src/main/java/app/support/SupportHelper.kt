package app.support

import com.google.firebase.storage.FirebaseStorage

/**
 * Holds the storage instance used for uploads; the repository sets it before each upload.
 */
class SupportHelper {
    lateinit var storage: FirebaseStorage
}
