/*
 * Builds the backing file from the application context's files directory and the owner's fileName,
 * so firebase_session_settings gives datastore/firebase_session_settings.preferences_pb.
 */
package app.datastore

import android.content.Context
import java.io.File

class DataStoreFileProducer(
    private val context: Context,
    private val owner: SessionSettingsDelegate,
) : Function0<File> {
    override fun invoke(): File =
        File(
            context.applicationContext.filesDir,
            "datastore/${owner.fileName}.preferences_pb"
        )
}
