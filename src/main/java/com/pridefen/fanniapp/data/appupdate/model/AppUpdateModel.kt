package com.pridefen.fanniapp.data.appupdate.model

/** An update Remote Config offers: a newer version, forced or not. */
data class AppUpdateModel(val isForceUpdate: Boolean)
