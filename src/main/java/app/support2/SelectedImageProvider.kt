package app.support2

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class SelectedImageProvider : FileProvider() {
    object ImageUriFactory {
        /**
         * The package name is used as the authority, so the manifest's FileProvider authority and
         * paths must cover cache/images.
         */
        fun createImageUri(context: Context): Uri {
            val imagesDir = File(context.cacheDir, "images")
            imagesDir.mkdirs() // Create the directory if it doesn't exist

            // Each call creates a new empty file that is never deleted here.
            val imageFile = File.createTempFile(
                "selected_image_", // Prefix for the image file
                ".jpg", // Extension
                imagesDir // Directory to save the image
            )

            // Generate a unique URI for the image file
            return getUriForFile(
                context,
                context.packageName,
                imageFile
            )
        }
    }
}
