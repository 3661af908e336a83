package app.mapping

import android.net.Uri
import dl.s_2
import app.mapping.d_2
import app.request.l_2

class StringUriMapper(
    private val kind: Int,
): d_2 {
    override fun a(data: Any, requestContext: l_2): Any? =
        when (kind) {
            0 -> (data as s_2).i
            else -> Uri.parse(data as String)
        }
}
