/*
 * Shows the splash UI and moves the app through update check, configuration load and session check
 * before opening the next screen. onCreate composes SplashScreen with three composables that each
 * watch one state flow of SplashViewModel. Called without a model, they all get the same
 * activity-scoped instance from viewModel(). DisplayAd starts the update check, and a failed check
 * starts the configuration load. ShowError offers a retry when that load fails. NavigateNext
 * reacts to the session result, which the view model only produces after a configuration arrives.
 */
package com.pridefen.fanniapp.worker.splash.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.settings.BaseActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.showErrorWithRetry
import app.ui.toUiError
import app.ui.splash.ForceUpdateDialog
import app.ui.splash.SplashScreen
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import com.pridefen.fanniapp.worker.howtouse.view.activity.HomeHowToUseActivity
import com.pridefen.fanniapp.worker.howtouse.viewmodel.HowToUseViewModel
import com.pridefen.fanniapp.worker.login.view.activity.LoginActivity
import com.pridefen.fanniapp.worker.splash.viwemodel.SplashViewModel
import resource.ResourceStatus

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    /**
     * Entry point for restarting the app at its splash screen from any context.
     */
    object Launcher {
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, SplashActivity::class.java)
            // NEW_TASK lets a non-activity context start this activity, and CLEAR_TASK drops every
            // activity already in the task, so the splash becomes its only screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }

    companion object {

        @Composable
        fun DisplayAd(
            activity: SplashActivity,
            model: SplashViewModel = viewModel()
        ) {
            // Keyed on Unit, so the update check runs once when this enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                model.checkForUpdate()
            }
            val resource = model.splashState.collectAsState().value
            resource.apply {
                // Only Failed leads on to configurations. A Succeeded result with null data shows
                // nothing and never loads the configuration, and Loading or Idle wait.
                if (resource.state == ResourceStatus.Succeeded) {
                    data?.let { ForceUpdateDialog(it) }
                } else if (resource.state == ResourceStatus.Failed) {
                    // Also keyed on Unit, so the configuration load starts once for this Failed
                    // state. Later retries come from ShowError, not from here.
                    LaunchedEffect(Unit) {
                        model.getConfigurations()
                    }
                }
            }
        }


        @Composable
        fun ShowError(
            activity: SplashActivity,
            model: SplashViewModel = viewModel()
        ) {
            val resource = model.configState.collectAsState().value
            resource.apply {
                if (resource.state == ResourceStatus.Failed) {
                    // The elvis covers both a missing exception and a null message from toUiError,
                    // so the user always sees some text.
                    val error = resource.exception?.let { toUiError(activity, it).message }
                        ?: activity.getString(R.string.general_error)

                    activity.showErrorWithRetry(
                        error = error,
                        onErrorRetry = { model.getConfigurations() }
                    )
                }
            }
        }

        @Composable
        fun NavigateNext(
            activity: SplashActivity,
            model: SplashViewModel = viewModel(),
            viewModel: HowToUseViewModel = viewModel()

        ) {
            // The view model sets this only to Succeeded and only after a configuration has
            // loaded, so this branch is the sole way out of the splash.
            val resource = model.sessionState.collectAsState().value
            resource.apply {
                if (resource.state == ResourceStatus.Succeeded) {
                    // Only an explicit true opens Home (how-to-use first, until it has been seen);
                    // false or null data goes to Login.
                    val intent = if (resource.data == true) Intent(
                        activity,
                        if (viewModel.tutorialRepository.dataSource.isHowToUseShown()) HomeActivity::class.java else HomeHowToUseActivity::class.java
                    ) else Intent(activity, LoginActivity::class.java)
                    // finish keeps the splash out of the back stack, so Back from the next screen
                    // does not return here.
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()

        // SplashScreen draws the screen. The other three add UI only for the update dialog or the
        // error with retry.
        setContent {
            SplashScreen()
            DisplayAd(this)
            ShowError(this)
            NavigateNext(this)
        }

    }


}
