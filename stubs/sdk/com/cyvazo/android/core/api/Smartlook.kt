// Stands in for the Smartlook SDK (named com.cyvazo here; not served): session recording needs the
// vendor's service, so this keeps what the app sets on it and records nothing.
package com.cyvazo.android.core.api

class Smartlook private constructor() {
    val preferences = Preferences()
    val user = User()

    fun start() {
    }

    class Preferences {
        var projectKey: String? = null
    }

    class User {
        var name: String? = null
        var identifier: String? = null
    }

    companion object {
        @JvmStatic
        val instance = Smartlook()
    }
}
