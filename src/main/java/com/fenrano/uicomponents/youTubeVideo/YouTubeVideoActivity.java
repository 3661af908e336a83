/*
 * Shows a YouTube player and plays one video whose id comes from the launching intent's "video_id"
 * extra. onCreate inflates the layout, finds the player view through a per-activity map cache, and
 * initializes the view with a key from string resources. If initialization succeeds, the listener
 * reads the lazily computed id and loads it. If it fails, the activity closes.
 */
package com.fenrano.uicomponents.youTubeVideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pridefen.fanniapp.worker.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class YouTubeVideoActivity extends YouTubeBaseActivity {
    public HashMap _$_findViewCache;
    /**
     * The id is computed on the first getValue call, which happens only inside the success
     * callback, so the intent is read after the player is ready rather than when the activity is
     * built.
     */
    public final Lazy videoId = LazyKt.lazy(new VideoIdLambda());

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_youtube_video);
        // Cached view lookup
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // The cache is keyed by resource id, so a later lookup of the same id skips findViewById.
        View view = (View) this._$_findViewCache.get(R.id.yt_video_view);
        if (view == null) {
            view = findViewById(R.id.yt_video_view);
            this._$_findViewCache.put(R.id.yt_video_view, view);
        }
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) view;
        String string = getString(R.string.google_api_key);
        YouTubePlayer.OnInitializedListener listener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                // Skipped when the player reports a restored state, so the video is not reloaded
                // from 0.
                if (!wasRestored && youTubePlayer != null) {
                    String str = (String) YouTubeVideoActivity.this.videoId.getValue();
                    // Hand the video id to the player, starting at 0
                    youTubePlayer.loadVideo(str, 0);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                // Closing here keeps an uninitialized player from staying on screen.
                YouTubeVideoActivity.this.finish();
            }
        };
        youTubePlayerView.getClass();
        // An empty developer key throws IllegalArgumentException here.
        youTubePlayerView.initialize(string, listener);
    }

    // Reads the video id from the launching intent, or "" if absent
    private final class VideoIdLambda extends Lambda<String> implements Function0<String> {
        VideoIdLambda() {
            // Arity 0 matches Function0's no-argument invoke.
            super(0);
        }

        @Override
        public String invoke() {
            Intent intent = YouTubeVideoActivity.this.getIntent();
            if (intent != null) {
                String stringExtra = intent.getStringExtra("video_id");
                if (stringExtra != null) {
                    return stringExtra;
                }
            }
            // With this fallback, loadVideo receives an empty id rather than null.
            return "";
        }
    }
}
