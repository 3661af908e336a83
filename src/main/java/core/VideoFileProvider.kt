package core

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** Where a video recorded by the camera goes: a new file under cache/videos, shared by uri. */
object VideoFileProvider {
    fun createVideoUri(context: Context): Uri {
        val dir = File(context.cacheDir, "videos").apply { mkdirs() }
        val file = File.createTempFile("selected_video_", ".mp4", dir)
        return FileProvider.getUriForFile(context, context.packageName, file)
    }
}
