/*
 * Checks microphone access on demand. If RECORD_AUDIO is already granted, it sets the shared flag
 * to true. Otherwise it asks the launcher to request the permission and leaves the flag as it was.
 */
package app.chat

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

class AudioPermissionCheck(
    private val activity: Activity,
    private val permissionGranted: MutableState<Boolean>,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>
): ()->Unit  {
    override fun invoke() {

        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            permissionGranted.value = true
        } else {
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }
}
