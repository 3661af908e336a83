/*
 * Builds the cached value on the first call to a and returns that same value afterwards. The
 * migrations and the backing file both come from the caller's application context, and the file
 * name comes from fileName through DataStoreFileProducer.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.protobuf.j1_2
import ki.b_2
import oi.k_2
import datastore.core.q_2
import yk.c0_2

class SessionSettingsDelegate(
    private val produceMigrations: (Context) -> List<s3.d_2<v3.d_2>>,
    private val scope: c0_2,
) : b_2<Context, v3.b_2> {

    /**
     * Volatile, so a value written inside the lock is seen by the unlocked read at the start of a.
     */
    @kotlin.jvm.Volatile
    private var cachedDataStore: v3.b_2? = null
    internal val fileName: String = "firebase_session_settings"
    private val lock = Any()

    override fun a(thisRef: Context, property: k_2<*>): v3.b_2 {
        return cachedDataStore ?: synchronized(lock) {
            // Checked again under the lock, so two threads that both saw null take turns and only
            // the first one builds.
            if (cachedDataStore == null) {
                val applicationContext = thisRef.applicationContext
                val migrations = produceMigrations(applicationContext)
                cachedDataStore = v3.b_2(
                    q_2(
                        v3.c_2(DataStoreFileProducer(applicationContext, this)),
                        j1_2.e0(s3.e(migrations, null)),
                        g1.c_2(),
                        scope
                    )
                )
            }
            cachedDataStore!!
        }
    }
}
