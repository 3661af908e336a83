/*
 * A further single-object adapter: each override casts obj to the one type it needs, then either
 * computes a small result or forwards to a static helper. Only apply consults transform, choosing
 * between draining a cursor into dropped-event records and forwarding to the sessions logger;
 * every other method ignores it.
 */
package app.misc

import android.database.Cursor

import analytics.Task2

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent

import datatransport.Transformer
import drm.DrmEvents
import drm.DrmSessionManager
import drm.DrmSessionManagerProvider
import mediautil.MediaPickerGrid
import mediautil.ValueConsumer
import metrics.LogEventDropped
import persistence.EventStore
import persistence.MetricsStore
import player.MediaItem
import source.MediaSourceEvents
import synchronization.SynchronizationGuard

class SwitchAdapter(val obj: Any, val transform: Int) :
    DoubleFunction, SynchronizationGuard.CriticalSection,
    EventStore.Function, MediaPickerGrid.Consumer, ValueConsumer, MediaSourceEvents.Listener, DrmSessionManagerProvider,
    com.google.android.exoplayer2.source.rtsp.b_2.a_2,
    BreadcrumbSource, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, Transformer {
    override fun execute(): Any? {
        return (obj as MetricsStore).loadMetrics()
    }

    /**
     * Applies the original OETF first and then clamps its output to [min, max]. This is the
     * reverse of DispatchWrapper's case 0, which clamps the input before its EOTF.
     */
    override fun invoke(d: Double): Double {
        val rgb = obj as Rgb
        return rgb.oetfOrig.invoke(d).coerceIn(rgb.min, rgb.max)
    }

    /**
     * Reports the exception captured in obj to the listener passed in.
     */
    override fun accept(o: Any?) {
        val exception = obj as Exception
        (o as DrmEvents.Listener).onError(exception)
    }

    /**
     * obj is not used here; only the task passed in is notified.
     */
    override fun invoke(p1: Any?) {
        (p1 as Task2).notifyEvent()
    }

    override fun apply(p1: Any?): Any? {
        return when (transform) {
            // Records every row as dropped for MESSAGE_TOO_OLD, passing column 0's int and column
            // 1's log source. An empty cursor records nothing and still returns null.
            3 -> {
                val eventStore = obj as EventStore
                val cursor = p1 as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(0)
                    val logSource = cursor.getString(1)
                    eventStore.recordLogEventDropped(id, LogEventDropped.Reason.MESSAGE_TOO_OLD, logSource)
                }
                null
            }
            else -> EventGDTLogger.a((obj as EventGDTLogger), (p1 as SessionEvent))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(p1: Any?): Task<Any?> {
        return FirebaseRemoteConfig.f((obj as FirebaseRemoteConfig), (p1 as Void?)) as Task<Any?>
    }

    /**
     * Returns the same manager for every MediaItem; the item is ignored.
     */
    override fun get(p1: MediaItem): DrmSessionManager {
        return (obj as DrmSessionManager)
    }

    override fun registerBreadcrumbHandler(p1: BreadcrumbHandler) {
        AnalyticsDeferredProxy.c((obj as AnalyticsDeferredProxy),p1)
    }

    /**
     * Forwards the completion source in obj and the finished task to a static helper.
     */
    override fun then(p1: Task<Any?>): Any? {
        return Utils.b((obj as TaskCompletionSource<*>), (p1))
    }
}
