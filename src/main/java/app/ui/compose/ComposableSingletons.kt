package app.ui.compose

import p0.b_2

object ComposableSingletons {

    @JvmField
    val navHostContent: p0.a_2 = b_2.c(-769933296, ContentLambda, false)
}
