/*
 * Permission-result callback that opens the image picker for any image type only when access was
 * granted, and does nothing on denial.
 */
package app.profile.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

class PickImageOnGrantedLambda(
    private val imagePickerLauncher: ManagedActivityResultLauncher<String, Uri?>
): (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if(granted){
            imagePickerLauncher.launch("image/*")
        }
    }
}
