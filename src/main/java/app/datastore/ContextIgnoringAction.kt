/*
 * Supplies a migration-list producer that ignores the context it gets and always returns an empty
 * list.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

object ContextIgnoringAction : Function1<Context, List<DataMigration<Preferences>>> {
    override fun invoke(context: Context): List<DataMigration<Preferences>> = emptyList()
}
