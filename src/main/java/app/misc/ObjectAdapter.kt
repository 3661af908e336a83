/*
 * Adapts one captured object to a set of single-method interfaces with no selector code: each
 * override casts obj to the one type it needs. The methods are independent and share no state
 * beyond obj. updateRefreshRate is the only one here that writes fields of obj directly.
 */
package app.misc

import android.net.Uri
import android.util.Log
import android.view.Display

import codec.CodecAdapter

import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

import drm.DrmSessionManager
import drm.DrmSessionManagerProvider
import extractor.BinarySearchSeeker
import extractor.Extractor
import extractor.ExtractorsFactory
import extractor.StreamMetadata
import mediautil.FlagSet
import mediautil.MediaPickerGrid
import mediautil.Util
import player.Format
import player.MediaItem
import player.Player
import source.MediaSourceFactory
import subtitle.SubtitleDecoderFactory
import subtitle.SubtitleExtractor
import video.VideoFrameReleaseHelper

class ObjectAdapter(val obj: Any) : DoubleFunction, MediaPickerGrid.IterationFinishedEvent,
    BinarySearchSeeker.TimestampConverter, ExtractorsFactory, DrmSessionManagerProvider, CodecAdapter.Factory,
    VideoFrameReleaseHelper.DisplayHelper.Listener, Deferred.DeferredHandler<Any?> {
    /**
     * Converts microseconds to a sample index, multiplying before dividing to keep precision, then
     * clamps the result to [0, totalSamples - 1]. At 44100 Hz, 1,500,000 µs gives 66150, which
     * becomes 49999 if totalSamples is 50000.
     */
    override fun timeUsToTargetTime(l: Long): Long {
        val streamMetadata = obj as StreamMetadata

        return Util.constrainValue(
            l * streamMetadata.sampleRate / 1000000L,
            0L,
            streamMetadata.totalSamples - 1L
        )
    }

    override fun handle(p1: Provider<Any?>) {
        AnalyticsDeferredProxy.a((obj as AnalyticsDeferredProxy), p1)
    }

    /**
     * Reverses CurveEvaluator's case 0 branch by branch. With a 2, b 1, c 0, d 0.25 and e 0.5, x =
     * 1 gives 1 and x = 0.2 gives 0.05, and CurveEvaluator maps those back to 1 and 0.2.
     */
    override fun invoke(d: Double): Double {
        val params = obj as UserRemoteDataSource
        if (d >= params.e) {
            return Math.pow(params.b * d + params.c, params.a)
        }
        return d*params.d
    }

    /**
     * Yields exactly one extractor: a decoding one when the default factory supports the format,
     * and otherwise one for unknown subtitles.
     */
    override fun createExtractors(): Array<Extractor> {
        val format = obj as Format
        val factory = SubtitleDecoderFactory.DEFAULT
        return arrayOf<Extractor>(
            if (factory.supportsFormat(format)) {
                SubtitleExtractor(factory.createDecoder(format), format)
            } else {
                MediaSourceFactory.UnknownSubtitlesExtractor(format)
            }
        )
    }

    /**
     * The URI and headers are ignored, so every source gets the same extractor list.
     */
    override fun createExtractors(p0: Uri, p1: Map<String, Any>?): Array<Extractor> {
        return createExtractors()
    }

    override fun iterationFinished(p0: Any?, p1: FlagSet) {
        val b2 = p0 as Player.Listener
        b2.onEvents(Player.Events(p1))
    }

    override fun get(p0: MediaItem): DrmSessionManager {
        return (obj as DrmSessionManager)
    }

    override fun updateRefreshRate(
        currentDisplay: Display?
    ) {
        val b = obj as VideoFrameReleaseHelper
        val offset: Long
        if (currentDisplay != null) {
            // The frame period in ns is 1e9 divided by the refresh rate, and the offset is 80% of
            // it. At 60 Hz that gives 16666666 and 13333332.
            b.vsyncDurationNs = (1E09 / currentDisplay.getRefreshRate()).toLong()
            offset = b.vsyncDurationNs * 80L / 100L
        } else {
            Log.w(
                "VideoFrameReleaseHelper",
                "Unable to query display refresh rate"
            )
            // Without a display, both fields receive the same sentinel value.
            offset = -9223372036854775807L
            b.vsyncDurationNs = -9223372036854775807L
        }
        b.vsyncOffsetNs = offset
    }
}
