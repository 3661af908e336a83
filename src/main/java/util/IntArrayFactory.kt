/*
 * Gives an int's hash, which is the int's own value.
 */
package util

object IntArrayFactory {
    fun hashOf(value: Int): Int = Integer.hashCode(value)
}
