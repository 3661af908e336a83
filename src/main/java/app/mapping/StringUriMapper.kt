/*
 * Converts request data by kind: 0 turns an HttpUrl into its string, and any other kind parses a
 * String into a Uri.
 */
package app.mapping

import android.net.Uri
import okhttp3.HttpUrl
import coil.map.Mapper
import coil.request.Options

class StringUriMapper(
    private val kind: Int,
): Mapper<Any, Any> {
    override fun map(data: Any, requestContext: Options): Any? =
        when (kind) {
            0 -> (data as HttpUrl).toString()
            else -> Uri.parse(data as String)
        }
}
