/*
 * Click action for choosing a profile image: it opens the image picker right away when
 * READ_EXTERNAL_STORAGE is already granted, and otherwise requests a permission through
 * permissionLauncher.
 */
package app.profile.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.activity.compose.ManagedActivityResultLauncher

class PickImageAction(
    private val context: Context,
    private val imagePickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>
): () -> Unit {
    override fun invoke() {
        val hasPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        if (hasPermission) {
            imagePickerLauncher.launch("image/*")
        } else {
            // API 33 and above request READ_MEDIA_IMAGES and older versions request
            // READ_EXTERNAL_STORAGE, while the check above always tests READ_EXTERNAL_STORAGE.
            val permission = if (Build.VERSION.SDK_INT >= 33) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
            permissionLauncher.launch(permission)
        }
    }
}
