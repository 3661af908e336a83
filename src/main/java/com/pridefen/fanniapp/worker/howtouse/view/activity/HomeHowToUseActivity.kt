/*
 * A Hilt entry-point activity that calls the base onCreate first, then passes the shared
 * ComposableLambdaHolder.contentLambda to showContent.
 */
package com.pridefen.fanniapp.worker.howtouse.view.activity

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import howtouseui.BaseComposeActivity
import app.ui.compose2.ComposableLambdaHolder

@AndroidEntryPoint
class HomeHowToUseActivity : BaseComposeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showContent(ComposableLambdaHolder.contentLambda)
    }
}
