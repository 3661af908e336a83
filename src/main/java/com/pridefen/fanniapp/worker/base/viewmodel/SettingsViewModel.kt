/*
 * A ViewModel with no logic of its own that exposes its two constructor helpers as public
 * properties.
 */
package com.pridefen.fanniapp.worker.base.viewmodel

import androidx.lifecycle.ViewModel
import app.support2.DayNightUtils
import app.support2.LocalizationChanger

class SettingsViewModel constructor(
    val dayNightUtils: DayNightUtils,
    val localizationChanger: LocalizationChanger

) : ViewModel()
