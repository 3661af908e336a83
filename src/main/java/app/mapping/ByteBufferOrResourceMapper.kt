/*
 * Maps request data by kind: kind 0 wraps a byte array in a buffer, and any other kind turns a
 * resource id into an android.resource URI.
 */
package app.mapping

import android.content.res.Resources
import android.net.Uri
import java.nio.ByteBuffer
import coil.map.Mapper
import coil.request.Options

class ByteBufferOrResourceMapper(
    private val kind: Int,
): Mapper<Any, Any> {
    override fun map(data: Any, requestContext: Options): Any? {
        val context = requestContext.context
        when (kind) {
            0 -> return ByteBuffer.wrap(data as ByteArray)
            else -> {
                val id = (data as Number).toInt()
                // An id with no resource entry throws NotFoundException, which counts as false, so
                // map returns null instead of a URI.
                val result: Boolean = try {
                    context.resources.getResourceEntryName(id) != null
                } catch (e: Resources.NotFoundException) {
                    false
                }
                return if (!result) null else Uri.parse("android.resource://" + context.packageName + "/" + id)
            }
        }
    }
}
