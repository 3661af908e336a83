package app.ui.widget

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * A remembered on/off flag: a screen raises it when a request starts and clears it when the
 * outcome is handled, so each outcome is handled once. The screens set and read it under several
 * names; they are all the one value.
 */
class UploadFlag {
    var value by mutableStateOf(false)

    var flag by this::value
    var enabled by this::value
    @set:JvmName("setActiveFlag")
    var active by this::value
    @get:JvmName("isActiveValue") @set:JvmName("setActiveValue")
    var isActive by this::value
    @get:JvmName("isPendingValue") @set:JvmName("setPendingValue")
    var isPending by this::value
    @get:JvmName("isVisibleValue") @set:JvmName("setVisibleValue")
    var isVisible by this::value
    @get:JvmName("isShowingValue") @set:JvmName("setShowingValue")
    var isShowing by this::value

    fun get() = value
    fun set(value: Boolean) { this.value = value }
    fun isSet() = value
    fun isActive() = value
    fun setActive(value: Boolean) = set(value)
    fun isUploading() = value
    fun setUploading(value: Boolean) = set(value)
    fun isLoading() = value
    fun setLoading(value: Boolean) = set(value)
    fun isVisible() = value
    fun setVisible(value: Boolean) = set(value)
    fun isShowing() = value
    fun setShowing(value: Boolean) = set(value)
    fun isShown() = value
    fun setShown(value: Boolean) = set(value)
    fun isPending() = value
    fun setPending(value: Boolean) = set(value)
    fun isRaised() = value
    fun setRaised(value: Boolean) = set(value)
    fun show() = set(true)
    fun hide() = set(false)
}
