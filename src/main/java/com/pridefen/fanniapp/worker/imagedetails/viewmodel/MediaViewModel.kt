/*
 * Holds, as compose state, the path of the media item to show; it starts empty until something
 * sets it.
 */
package com.pridefen.fanniapp.worker.imagedetails.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MediaViewModel @Inject constructor() : ViewModel() {
    val mediaPath = mutableStateOf("")
}
