/*
 * Holds a player slot and a Compose playing flag that starts as true.
 */
package com.pridefen.fanniapp.worker.requests.chat.viewmodel

import android.media.MediaPlayer
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class AudioViewModel() : ViewModel() {
    var player: MediaPlayer? = null
    val isPlaying = mutableStateOf(true)

}
