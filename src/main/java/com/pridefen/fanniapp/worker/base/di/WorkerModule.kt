/*
 * A startup initializer that sets up WorkManager with a default configuration and returns its
 * instance, with no other initializers to run first.
 */
package com.pridefen.fanniapp.worker.base.di

import android.content.Context
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager

object WorkerModule : Initializer<WorkManager> {
    // Initializes WorkManager with a default configuration.
    override fun create(context: Context): WorkManager {
        val config = Configuration.Builder().build()
        // initialize must come before getInstance here, and WorkManager throws if it has already
        // been initialized.
        WorkManager.initialize(context, config)
        return WorkManager.getInstance(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
