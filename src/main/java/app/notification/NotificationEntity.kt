/*
 * Plain notification value with hand-written equals and hashCode over all six fields, so equal
 * values hash alike.
 */
package app.notification

import java.util.Date

class NotificationEntity(
    val id: String,
    val title: String,
    val createdAt: Date?,
    val type: String?,
    val referenceId: String?,
    val clickable: Boolean
){

    /**
     * Folds each field in with the usual multiply-by-31 step. A null createdAt, type or
     * referenceId adds 0, and clickable adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (referenceId?.hashCode() ?: 0)
        result = 31 * result + (if (clickable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "NotificationEntity(id=$id, title=$title, createdAt=$createdAt, type=$type, referenceId=$referenceId, clickable=$clickable)"
    }

    /**
     * Compares the same six fields that hashCode uses, which keeps the two consistent; changing
     * one means changing the other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationEntity) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (createdAt != other.createdAt) return false
        if (type != other.type) return false
        if (referenceId != other.referenceId) return false
        if (clickable != other.clickable) return false
        return true
    }
}
