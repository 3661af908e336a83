package app.datastore

import android.content.Context

/**
 * Returns an empty list for every context; the context is never read.
 */
object ContextIgnoringAction : Function1<Context, List<s3.d_2<v3.d_2>>> {
    override fun invoke(context: Context): List<s3.d_2<v3.d_2>> = emptyList()
}
