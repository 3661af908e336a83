/*
 * A Hilt entry-point activity that calls the base onCreate first, then renders ContentLambda
 * through showContent.
 */
package com.pridefen.fanniapp.worker.login.view.activity

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import loginui.BaseComposeActivity
import app.composables.ContentLambda

@AndroidEntryPoint
class LoginActivity : BaseComposeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showContent(ContentLambda)
    }
}
