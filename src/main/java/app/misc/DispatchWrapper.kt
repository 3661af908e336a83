/*
 * Adapts one captured object to many single-method callback interfaces. Each override casts obj to
 * the type its case expects, then either computes the result itself or forwards to a static helper
 * on that type. Where one interface method serves several cases, the integer transform picks the
 * branch, so obj and transform must be given as a matching pair at construction. Both fields are
 * fixed, and no state is kept between calls beyond what obj itself holds.
 */
package app.misc

import android.content.ClipData
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo

import backend.LogResponse

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient

import inputmethod.InputContentInfoCompat
import inputmethod.OnCommitContentListener
import logging.Logging
import mediacodec.MediaCodecInfo
import mediacodec.MediaCodecUtil
import mediautil.MediaPickerGrid
import persistence.EventStore
import persistence.SchemaManager
import persistence.StoreCleaner
import player.Format
import player.MediaMetadata
import player.Player
import player.PlayerImpl
import scheduling.Uploader
import scheduling.WorkInitializer
import storage.DatabaseSupplier
import synchronization.SynchronizationGuard
import transport.TransportBackend
import viewcompat.ContentInfoCompat
import viewcompat.ViewCompat

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Methods that ignore transform, such as getScore, openDatabase, logEvent and commitContent,
 * assume obj has the one type they cast to. Any mismatch between obj, transform and the method
 * called surfaces as a ClassCastException from the as cast.
 */
class DispatchWrapper(
    val obj: Any,
    val transform: Int
) :
    DoubleFunction, OnCommitContentListener, SynchronizationGuard.CriticalSection, EventStore.Function,
    MediaPickerGrid.Consumer, MediaCodecUtil.ScoreProvider, com.google.android.exoplayer2.source.rtsp.f_2.b_2,
    DatabaseSupplier, AnalyticsEventLogger,
    Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?> {
    /**
     * Scores a codec against the Format held in obj: 1 if it supports the format, 0 if not, and -1
     * when the support query throws QueryException, which places a failed query below a plain
     * rejection.
     */
    override fun getScore(p1: Any?): Int {
        val format = obj as Format
        val callback = p1 as MediaCodecInfo
        return try {
            if (callback.isFormatSupported(format)) 1 else 0
        } catch (e: MediaCodecUtil.QueryException) {
            -1
        }
    }

    override fun execute(): Any? {
        return when (transform) {
            // Resets the uploader's metrics store and returns null, since this case has no value
            // to hand back.
            4 -> {
                (obj as Uploader).metricsStore.reset()
                null
            }
            // Returns whatever cleanUp returns, unlike the other two cases, which always return
            // null.
            5 -> {
                (obj as StoreCleaner).cleanUp()
            }
            else -> {
                // Any other code reschedules every context the event store reports as active,
                // passing 1 as the second argument to schedule, and then returns null. An empty
                // result schedules nothing.
                val whileMatching = obj as WorkInitializer
                for (guaranteed in whileMatching.eventStore.loadActiveContexts()) {
                    whileMatching.scheduler.schedule(guaranteed, 1)
                }
                null
            }
        }
    }

    override fun invoke(d: Double): Double {

        return when(transform){
            0 ->{
                // Clamps the input into [min, max] before applying the original EOTF, so
                // out-of-range inputs are evaluated at the nearest bound. For example, with min 0
                // and max 1, an input of 1.3 is evaluated as 1.0.
                val rgb = obj as Rgb
                val marshall = d.coerceIn(rgb.min, rgb.max)
                return rgb.eotfOrig.invoke(marshall)
            }
            else ->{
                // Each branch undoes the matching branch of CurveEvaluator's non-zero case, with y
                // as the input: the upper branch solves y = f + (b·x + c)^a for x, and the lower
                // branch solves y = g + d·x. With a 2, b 1, c 0 and f 0.1, an input of 1.1 gives
                // (1.0)^0.5 = 1, then (1 - 0) / 1 = 1.
                val whileMatching = obj as UserRemoteDataSource
                if(d >= whileMatching.e * whileMatching.d){
                    (Math.pow(d - whileMatching.f, 1.0 / whileMatching.a) - whileMatching.c)/whileMatching.b
                } else{
                    (d - whileMatching.g) / whileMatching.d
                }
            }
        }

    }

    override fun apply(p1: Any?): Any? {
        return when (transform) {
            3 -> {
                // Sends the request body as a gzip-compressed JSON POST and turns the outcome into
                // an HttpResponse, rather than throwing, for connect and encoding failures.
                val backend = obj as TransportBackend
                val p = p1 as TransportBackend.HttpRequest
                val a = p.url //url
                val s = Logging.getTag("CctTransportBackend")
                // Level 4 is Log.INFO, the level of the Log.i call, so the message is only
                // formatted when that level is enabled.
                if (Log.isLoggable(s, 4)) {
                    val output = String.format("Making request to: %s", a)
                    Log.i(s, output)
                }
                // openConnection does not connect yet. The connection is made by getOutputStream
                // inside the try below, so connect failures land in its catch clauses.
                val httpURLConnection = p.url.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30 s, while the read timeout comes from the
                // backend.
                httpURLConnection.setConnectTimeout(30000)
                httpURLConnection.setReadTimeout(backend.readTimeout)
                httpURLConnection.setDoOutput(true)
                // Redirects are not followed here; a 301, 302 or 307 is handed back to the caller
                // together with its Location.
                httpURLConnection.setInstanceFollowRedirects(false)
                httpURLConnection.setRequestMethod("POST")
                httpURLConnection.setRequestProperty(
                    "User-Agent",
                    java.lang.String.format(
                        "datatransport/%s android/", "3.1.9"
                    )
                )
                // These headers declare a gzip body, matching the GZIPOutputStream used below.
                // They also accept a gzip reply, which the success path unpacks.
                httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
                httpURLConnection.setRequestProperty("Content-Type", "application/json")
                httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
                val str = p.apiKey //key
                // The API key header is sent only when the request carries a key.
                if (str != null) {
                    httpURLConnection.setRequestProperty("X-Goog-Api-Key", str)
                }

                val bytes = p.requestBody //content
                try {
                    // The inner use closes the gzip stream first, which writes its trailer before
                    // the connection's output stream is closed by the outer use.
                    httpURLConnection.getOutputStream().use { outputStream ->
                        GZIPOutputStream(outputStream).use { gzipOutputStream ->
                            backend.encoder.encode(bytes, BufferedWriter(OutputStreamWriter(gzipOutputStream))) //Serialize input
                        }
                    }
                } catch (e: ConnectException) {
                    // ConnectException and UnknownHostException are subclasses of IOException, so
                    // they must be caught before it to map to 500 rather than 400.
                    Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return TransportBackend.HttpResponse(500, null, 0.toLong())
                } catch (e: UnknownHostException) {
                    Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return TransportBackend.HttpResponse(500, null, 0.toLong())
                } catch (e: EncodingException) {
                    // An encoding failure, or any other IOException while writing, is reported as
                    // 400 with no redirect and a 0 delay.
                    Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return TransportBackend.HttpResponse(400, null, 0.toLong())
                } catch (e: IOException) {
                    Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return TransportBackend.HttpResponse(400, null, 0.toLong())
                }
                // Reading the status, headers and body happens outside the try, so an IOException
                // from here on propagates to the caller.
                val responseCode = httpURLConnection.responseCode
                val s4 = Logging.getTag("CctTransportBackend")
                if (Log.isLoggable(s4, 4)) {
                    val output2 = String.format("Status Code: %d", responseCode)
                    Log.i(s4, output2)
                }
                Logging.debug(
                    "CctTransportBackend",
                    "Content-Type: %s",
                    httpURLConnection.getHeaderField("Content-Type")
                )
                Logging.debug(
                    "CctTransportBackend",
                    "Content-Encoding: %s",
                    httpURLConnection.getHeaderField("Content-Encoding")
                )
                // The redirect URL is built from the Location header. No body is read on this
                // path, and 0 is reported as the third field.
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    TransportBackend.HttpResponse(responseCode, URL(
                        httpURLConnection.getHeaderField("Location")
                    ), 0.toLong())
                } else if (responseCode != 200) {
                    // Any other non-200 status is returned as-is, with no redirect URL and without
                    // reading the body.
                    TransportBackend.HttpResponse(responseCode, null, 0.toLong())
                } else {
                    httpURLConnection.getInputStream().use { inputStream ->
                        val stream = if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        stream.use {
                            val reader = BufferedReader(InputStreamReader(it))
                            // Only nextRequestMillis is kept from the parsed LogResponse, and it
                            // is carried as the third field of the result.
                            val a2 = LogResponse.fromJson(reader).nextRequestMillis //Response input
                            TransportBackend.HttpResponse(responseCode, null, a2)
                        }
                    }
                }
            }
            else -> {
                // Groups cursor rows into obj's map by the long in column 0, creating a set the
                // first time a key appears. For rows (7,a,x), (7,b,y) and (9,c,z), key 7 ends with
                // two Metadata entries and key 9 with one. The map is filled in place, and null is
                // returned.
                @Suppress("UNCHECKED_CAST")
                val map: MutableMap<Long, MutableSet<EventStore.Metadata>> = obj as MutableMap<Long, MutableSet<EventStore.Metadata>>
                val cursor = p1 as Cursor
                var set: MutableSet<EventStore.Metadata>?
                while (cursor.moveToNext()) {
                    val valueOf = cursor.getLong(0)
                    set = map[valueOf]
                    if (set == null) {
                        set = HashSet()
                        map[valueOf] = set
                    }
                    set.add(
                        EventStore.Metadata(
                            cursor.getString(1),
                            cursor.getString(2)
                        )
                    )
                }
                null
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (transform) {
            // Case 9 sends the MediaMetadata captured at construction. The other case reads
            // mediaMetadata from the player at call time, so it reflects any change made since the
            // wrapper was built.
            9 -> {
                val b = obj as MediaMetadata
                val b2 = p1 as Player.Listener
                b2.onMediaMetadataChanged(b)
            }
            else -> {
                val b = obj as PlayerImpl
                (p1 as Player.Listener).onMediaMetadataChanged(b.mediaMetadata)
            }
        }
    }

    /**
     * Forwards the provider to a static helper on obj's class. Cases 15 and 18 pick their classes,
     * and any other code goes to the auth token provider.
     */
    override fun handle(p1: Provider<Any?>) {
        when (transform) {
            15 -> CrashlyticsNativeComponentDeferredProxy.a((obj as CrashlyticsNativeComponentDeferredProxy), p1)
            18 -> AndroidAppCheckTokenProvider.d((obj as AndroidAppCheckTokenProvider), p1)
            else -> AndroidAuthTokenProvider.a((obj as AndroidAuthTokenProvider), p1)
        }
    }

    /**
     * Returns the writable database on every call; this method caches no instance.
     */
    override fun openDatabase(): Any? {
        return (obj as SchemaManager).writableDatabase
    }

    /**
     * Case 22 and the default each forward obj and p1 to a static helper. The unchecked cast
     * relabels the result's type parameter without checking it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(p1: Any?): Task<Any?> {
        return when (transform) {
            22 -> ConfigFetchHandler.b((obj as ConfigFetchHandler.FetchResponse),(p1 as ConfigContainer))
            else -> ConfigRealtimeHttpClient.a((obj as HttpURLConnection),(p1 as InstallationTokenResult))
        } as Task<Any?>
    }

    /**
     * Cases 16, 17 and 20 pick their helper, and any other code uses the remote-config instance
     * held in obj.
     */
    override fun then(p1: Task<Any?>): Any? {
        return when (transform) {
            16 -> SessionReportingCoordinator.a((obj as SessionReportingCoordinator), p1)
            17 -> Utils.c((obj as CountDownLatch), p1)
            20 -> FirebaseRemoteConfig.h(obj as Task<*>, p1)
            else -> FirebaseRemoteConfig.i((obj as FirebaseRemoteConfig), p1)
        }
    }

    /**
     * Forwards every event name and bundle unchanged to the proxy held in obj.
     */
    override fun logEvent(p0: String, p1: Bundle?) {
        AnalyticsDeferredProxy.b((obj as AnalyticsDeferredProxy), p0, p1)
    }

    override fun commitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        val view = obj as View
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts
        // On API 25 and up, when bit 0 of flags is set, permission is requested first and a
        // failure refuses the content. The platform InputContentInfo is then passed along in the
        // extras.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfo.impl.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            val info = inputContentInfo.impl.getInputContentInfo() as InputContentInfo
            // Copies the caller's bundle rather than adding to it, so opts is left unchanged; a
            // null opts gets a fresh bundle.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val impl = inputContentInfo.impl
        // Wraps the content as a ClipData holding the description and one item for the content
        // URI.
        val data = ClipData(impl.getDescription(), ClipData.Item(impl.getContentUri()))
        // Platform builder on API 31+, compat builder below
        val builder: ContentInfoCompat.BuilderCompat = if (sdkInt >= 31) {
            ContentInfoCompat.BuilderCompat31Impl(data, 2)
        } else {
            ContentInfoCompat.BuilderCompatImpl(data, 2)
        }
        builder.setLinkUri(impl.getLinkUri())
        builder.setExtras(extras)
        // Reports success only when performReceiveContent returns null; any non-null result makes
        // this return false.
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }
}
