/*
 * Maps the app's colour roles to colour resource ids. The fifteen constructor properties hold the
 * ids, and every property and function after them only returns one of those ids. Because this is a
 * data class, equals and copy look only at the fifteen ids.
 */
package app.support2

import androidx.annotation.ColorRes
import com.pridefen.fanniapp.worker.R

/**
 * The app's colours as colour resource ids: every member is passed to colorResource. The screens
 * read the same few colours under many names, as properties and as functions.
 */
data class ColorScheme(
    @ColorRes val primary: Int = R.color.theme_primary,
    @ColorRes val onPrimary: Int = R.color.theme_on_primary,
    @ColorRes val secondary: Int = R.color.theme_secondary,
    @ColorRes val accent: Int = R.color.theme_accent,
    @ColorRes val background: Int = R.color.theme_background,
    @ColorRes val surface: Int = R.color.theme_surface,
    @ColorRes val text: Int = R.color.theme_text,
    @ColorRes val secondaryText: Int = R.color.theme_text_secondary,
    @ColorRes val hint: Int = R.color.theme_hint,
    @ColorRes val divider: Int = R.color.theme_divider,
    @ColorRes val busyColor: Int = R.color.red,
    @ColorRes val availableColor: Int = R.color.green,
    @ColorRes val messagesColor: Int = R.color.blue,
    @ColorRes val motivationsColor: Int = R.color.green,
    @ColorRes val punishmentsColor: Int = R.color.red,
) {
    /**
     * Each alias reads the constructor property on every access. A copy(primary = ...) therefore
     * changes titleColor, buttonColor, iconTint and every other alias that reads primary.
     */
    val primaryColor get() = primary
    val darkBluePrimary get() = primary
    val titleColor get() = primary
    val buttonColor get() = primary
    val buttonBackground get() = primary
    val iconTint get() = primary
    val progressColor get() = primary
    val selected get() = primary
    val buttonText get() = onPrimary
    val buttonTextColor get() = onPrimary
    val onBadge get() = onPrimary
    val statusText get() = onPrimary
    val secondaryColor get() = secondary
    val unselected get() = secondary
    val onSurfaceInactive get() = secondary
    val accentColor get() = accent
    val badge get() = accent
    val stable get() = accent
    val statusBackground get() = accent
    val iconBackground get() = accent
    val defaultBackgroundColor get() = background
    val progressTrack get() = background
    /**
     * These three surface names resolve to surface, not to background, so cards and dialogs follow
     * the surface resource.
     */
    val surfaceVariant get() = surface
    val cardBackground get() = surface
    val dialogBackground get() = surface
    val textColor get() = text
    val textPrimary get() = text
    val primaryText get() = text
    val contentColor get() = text
    val onSurface get() = text
    val onSurfaceVariant get() = text
    val textSecondary get() = secondaryText
    val hintTextColor get() = hint
    val dividerColor get() = divider

    /**
     * Kotlin keeps functions and properties in separate namespaces, so primary() can sit beside
     * the property primary. The function forms return the same ids as the properties.
     */
    fun primary() = primary
    fun primaryColor() = primary
    fun titleColor() = primary
    fun buttonColor() = primary
    fun linkColor() = primary
    fun iconColor() = primary
    fun selectedColor() = primary
    fun onPrimary() = onPrimary
    fun onButton() = onPrimary
    fun buttonTextColor() = onPrimary
    fun secondary() = secondary
    fun secondaryColor() = secondary
    fun unselectedColor() = secondary
    fun accentColor() = accent
    fun background() = background
    fun backgroundColor() = background
    /**
     * secondaryBackgroundColor() returns the surface id, not background.
     */
    fun secondaryBackgroundColor() = surface
    fun surface() = surface
    fun text() = text
    fun textColor() = text
    /**
     * textColorRes() is the same id as text(). No member here returns a resolved Color; callers
     * pass the id to colorResource.
     */
    fun textColorRes() = text
    fun onSurface() = text
    fun hint() = hint
    fun hintTextColor() = hint
    fun dividerColor() = divider
}
