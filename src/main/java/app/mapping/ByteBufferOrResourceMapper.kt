package app.mapping

import android.content.res.Resources
import android.net.Uri
import java.nio.ByteBuffer
import app.mapping.d_2
import app.request.l_2

class ByteBufferOrResourceMapper(
    private val kind: Int,
): d_2 {
    override fun a(data: Any, requestContext: l_2): Any? {
        val context = requestContext.a
        // Kind 0 expects a ByteArray; any other kind expects a Number resource id.
        when (kind) {
            0 -> return ByteBuffer.wrap(data as ByteArray)
            else -> {
                val id = (data as Number).toInt()
                // An id with no entry name, or one that throws NotFoundException, maps to null.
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
