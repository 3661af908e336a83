package app.profile.ui

import android.net.Uri
import b.j_2

class PickImageOnGrantedLambda(
    private val imagePickerLauncher: j_2<String, Uri>
): (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // Denial is silently ignored; the picker opens only when granted.
        if(granted){
            imagePickerLauncher.a("image/*")
        }
    }
}
