/*
 * Immutable title and description pair with data-class equality, hashing and copy.
 */
package app.notification

data class NotificationDetailsEntity(
    val title: String,
    val description: String,
)
