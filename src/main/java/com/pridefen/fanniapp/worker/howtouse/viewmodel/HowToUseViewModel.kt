/*
 * Holds three independent seen flags for the tutorial steps, all starting false. The preferences
 * parameter is not kept as a property, so it can only be read during construction.
 */
package com.pridefen.fanniapp.worker.howtouse.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.protobuf.j1_2
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.user.ReviewsRepository
import javax.inject.Inject

@HiltViewModel
class HowToUseViewModel @Inject constructor(
    val tutorialRepository: ReviewsRepository,
    preferences: j1_2,
) : ViewModel() {
    val isFirstStepSeen = mutableStateOf(false)
    val isSecondStepSeen = mutableStateOf(false)
    val isThirdStepSeen = mutableStateOf(false)
}
