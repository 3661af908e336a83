package com.pridefen.fanniapp.data.appupdate.datasource.remote

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Holds the Remote Config instance the update check reads; the repository sets it. */
class AppUpdateRemoteDataSource {
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
}
