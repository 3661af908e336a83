/*
 * A view model that carries only an AnalyticsTracker and declares no members of its own.
 */
package com.pridefen.fanniapp.worker.share.viewmodel

import androidx.lifecycle.ViewModel
import analytics.AnalyticsTracker

class ShareViewModel(val repository: AnalyticsTracker) : ViewModel() {

}
