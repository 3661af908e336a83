package names

/**
 * Names of the int-coded enums, for toString.
 */
object EnumNames {
    /** AppException types: 1 I/O failure, 2 unauthorized (401), 3 other HTTP error, 4 any other failure. */
    fun exceptionTypeName(type: Int): String = when (type) {
        1 -> "NETWORK"
        2 -> "UNAUTHORIZED"
        3 -> "SERVER"
        4 -> "UNKNOWN"
        else -> type.toString()
    }
}
