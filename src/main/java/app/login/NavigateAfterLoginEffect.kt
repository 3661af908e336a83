package app.login

import android.app.Activity
import android.content.Intent
import com.pridefen.fanniapp.worker.login.viewmodel.LoginViewModel
import app.ui.widget.UploadFlag
import com.pridefen.fanniapp.worker.changepassword.view.activity.ChangePasswordActivity
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity

fun NavigateAfterLoginEffect(uploadFlag: UploadFlag, viewModel: LoginViewModel, activity: Activity) {
    if (uploadFlag.isUploading()) {
        uploadFlag.setUploading(false)
        // hasNavigated routes to ChangePasswordActivity with NAVIGATED_FROM false; otherwise to
        // HomeActivity.
        if (viewModel.hasNavigated) {
            activity.startActivity(Intent(activity, ChangePasswordActivity::class.java).apply {
                putExtra("NAVIGATED_FROM", false)
            })
        } else {
            activity.startActivity(Intent(activity, HomeActivity::class.java))
        }
        // Finishing drops this screen, so Back does not return to it.
        activity.finish()
    }
}
