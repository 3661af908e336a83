/*
 * Leaves the login screen after a successful verification. It acts only while the upload flag is
 * raised, and it lowers the flag first so that the navigation happens once.
 */
package app.login

import android.app.Activity
import android.content.Intent
import com.pridefen.fanniapp.worker.login.viewmodel.LoginViewModel
import app.ui.widget.UploadFlag
import com.pridefen.fanniapp.worker.changepassword.view.activity.ChangePasswordActivity
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import com.pridefen.fanniapp.worker.howtouse.view.activity.HomeHowToUseActivity
import com.pridefen.fanniapp.worker.howtouse.viewmodel.HowToUseViewModel

fun NavigateAfterLoginEffect(uploadFlag: UploadFlag, viewModel: LoginViewModel, howToUseViewModel: HowToUseViewModel, activity: Activity) {
    if (uploadFlag.isUploading()) {
        uploadFlag.setUploading(false)
        // hasNavigated routes to ChangePasswordActivity with NAVIGATED_FROM false; otherwise to
        // HomeActivity, or to how-to-use first until it has been seen.
        if (viewModel.hasNavigated) {
            activity.startActivity(Intent(activity, ChangePasswordActivity::class.java).apply {
                putExtra("NAVIGATED_FROM", false)
            })
        } else {
            // The tutorial data source decides whether the how-to-use screen has already been
            // shown.
            activity.startActivity(Intent(activity, if (howToUseViewModel.tutorialRepository.dataSource.isHowToUseShown()) HomeActivity::class.java else HomeHowToUseActivity::class.java))
        }
        // Finishing the login activity takes it off the back stack, so pressing Back from the next
        // screen does not return to login.
        activity.finish()
    }
}
