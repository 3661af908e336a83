/*
 * Runs BaseActivity's setup, then sets previewLambda as the screen's content.
 */
package com.pridefen.fanniapp.worker.changepassword.view.activity

import android.app.Activity
import android.os.Bundle
import preview.BaseActivity
import app.preview.previewLambda

class ChangePasswordActivity : BaseActivity() {

    companion object {
        /**
         * RESULT_FIRST_USER is 1, so this evaluates to 0, the same value as RESULT_CANCELED.
         */
        const val NONE_FLAG = Activity.RESULT_FIRST_USER - 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(previewLambda)
    }
}
