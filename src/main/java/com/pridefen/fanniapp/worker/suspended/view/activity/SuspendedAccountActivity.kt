package com.pridefen.fanniapp.worker.suspended.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import base.Screen

/**
 * Activity shown for a suspended account.
 */
internal class SuspendedAccountActivity : BaseActivity() {

    // Starts this activity in a new task, clearing any existing task.
    companion object Launcher {
        fun start(
            from: Context
        ) {
            Intent(from, SuspendedAccountActivity::class.java)
                .apply {
                    // CLEAR_TASK takes effect only with NEW_TASK; together they remove earlier
                    // activities, so back does not return to them.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                .let {
                    from.startActivity(it)
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Shows the suspended account screen
        setScreen(Screen.SuspendedAccountScreen)
    }
}
