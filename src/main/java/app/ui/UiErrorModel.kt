package app.ui

import androidx.fragment.app.o_2
import r.g_2

class UiErrorModel(
    val exceptionType: Int = 4,
    val message: String = "",
) {
    init {
        // Runs on every construction, including the default exceptionType 4.
        o_2.i(exceptionType, "exceptionType")
    }

    override fun toString(): String =
        "UIErrorModel(exceptionType=${f2.a_2.o(exceptionType)}, message=$message)"

    /**
     * Combines exactly the two fields equals compares, keeping equal objects' hashes equal.
     */
    override fun hashCode(): Int = 31 * g_2.d(exceptionType) + message.hashCode()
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
