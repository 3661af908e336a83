/*
 * Holds an error kind and a message, with value equality over both fields and a toString that
 * shows the kind's name from EnumNames.
 */
package app.ui

import names.EnumNames

class UiErrorModel(
    val exceptionType: Int = 4,
    val message: String = "",
) {
    override fun toString(): String =
        "UIErrorModel(exceptionType=${EnumNames.exceptionTypeName(exceptionType)}, message=$message)"

    /**
     * Uses the same two fields as equals, so equal models hash alike.
     */
    override fun hashCode(): Int = 31 * Integer.hashCode(exceptionType) + message.hashCode()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        else if (other is UiErrorModel) {
            when {
                exceptionType != other.exceptionType -> return false
                message != other.message -> return false
                else -> return true
            }
        } else return false
    }
}
