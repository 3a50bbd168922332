/*
 * Plays one video full screen from the URL in the launching intent's "video_url" extra, using an
 * ExoPlayer owned by the inner PlayerManager. onCreate binds the views, hides the system bars,
 * reads the URL and shows only the progress bar. Each onResume builds a player if none exists and
 * prepares it. onPause saves the position and releases the player, and onDestroy releases whatever
 * remains. The player's listener switches between the progress bar, the video and an error message
 * as the playback state changes. When onConfigurationChanged is called, the player fills the
 * screen in landscape and is 500 pixels tall in portrait.
 */
package com.ralbezo.digidocpatient.activity.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;

public class VideoActivity extends AppCompatActivity {
    Activity activity;
    Context context;
    /**
     * getStringExtra returns null when the extra is absent, which replaces this empty default.
     */
    String VIDEO_PATH = "";

    @BindView(R.id.player_view)
    PlayerView playerView;

    @BindView(R.id.main_media_frame)
    FrameLayout main_media_frame;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.error_msg)
    TextView error_msg;


    InternetHelper internetHelper;
    Boolean isInternetpresent = false;

    /**
     * Created once in onCreate and kept for the activity's lifetime; it rebuilds the underlying
     * ExoPlayer across resume and pause cycles.
     */
    private PlayerManager player;

    String firsttime = "";
    /**
     * Set true on the first STATE_READY and never reset, so the ready-time step runs once per
     * activity instance, even across pause and resume.
     */
    Boolean durationSet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        ButterKnife.bind(this);
        activity = VideoActivity.this;
        context = getApplicationContext();

        internetHelper = new InternetHelper(activity);
        isInternetpresent = internetHelper.isConnectingToInternet();

        // FLAG_FULLSCREEN hides the status bar for the whole window; the system UI flags below
        // also hide the navigation bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // The player view sits in a FrameLayout, so its params cast to FrameLayout.LayoutParams;
        // filling both dimensions makes the video fill the screen at start whatever the
        // orientation.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        playerView.setLayoutParams(params);

        ViewGroup.LayoutParams pm = main_media_frame.getLayoutParams();
        pm.height = ViewGroup.LayoutParams.MATCH_PARENT;

        Intent intent = getIntent();
        if (intent != null) {
            VIDEO_PATH = intent.getStringExtra("video_url");
        }

        // Starts in the loading state: the spinner shows and the video stays hidden until the
        // listener sees STATE_READY.
        progressBar.setVisibility(View.VISIBLE);
        playerView.setVisibility(View.GONE);
        // Only builds the track selector, event logger and data source factories; the player
        // itself is created later, in onResume through init.
        player = new PlayerManager(VideoActivity.this);

        Facebook_Event.FB_EVENT(activity, "Video play");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate. After a pause, init builds
        // a fresh player and seeks to the position that reset saved.
        player.init(VideoActivity.this, playerView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the current content position, then releases the player while the activity is not
        // in the foreground.
        player.reset();
    }

    @Override
    public void onDestroy() {
        // release does nothing when onPause has already nulled the player, so this call only
        // matters if a player is still alive.
        player.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape: hide both the status and navigation bars and let the player and its frame
        // fill the screen.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();

            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            playerView.setLayoutParams(params);

            ViewGroup.LayoutParams pm = main_media_frame.getLayoutParams();
            pm.height = ViewGroup.LayoutParams.MATCH_PARENT;

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            // Portrait: only the LAYOUT_ flags are set, so content may lay out behind the bars but
            // the bars themselves show again. The player and frame get a fixed height of 500
            // pixels.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();

            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = 500;

            ViewGroup.LayoutParams pm = main_media_frame.getLayoutParams();
            pm.height = 500;

            playerView.setLayoutParams(params);
        }
    }

    /**
     * Owns the ExoPlayer and rebuilds it on demand. The bandwidth meter, track selector, event
     * logger and data source factory are made once in the constructor and shared by every player
     * that init creates. contentPosition carries the playback position from reset into the next
     * init. As the player view's PlaybackPreparer, it is also asked to prepare again when the
     * view's controls request it.
     */
    final class PlayerManager implements PlaybackPreparer {
        /**
         * Shared by adaptive track selection and, through buildDataSourceFactory(true), by the
         * data sources, so measured download speed feeds into track choice.
         */
        private final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
        private final DataSource.Factory mediaDataSourceFactory;
        private SimpleExoPlayer player;
        private DefaultTrackSelector trackSelector;
        private PlayerView playerView;
        /**
         * Milliseconds. It is zero until reset stores a value, so the first init seeks to the
         * start.
         */
        private long contentPosition;
        protected String userAgent;
        private Context mContext;
        private Handler mainHandler;
        private EventLogger eventLogger;


        public PlayerManager(Context context) {
            this.mContext = context;
            // User agent sent on HTTP requests, derived from the app's name string.
            userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);

            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

            mainHandler = new Handler();
            eventLogger = new EventLogger(trackSelector);

            // true attaches BANDWIDTH_METER as the transfer listener. This must run after
            // userAgent is set, because the HTTP factory receives userAgent when it is built.
            mediaDataSourceFactory = buildDataSourceFactory(true);
        }

        public void init(Context context, PlayerView playerView) {
            this.playerView = playerView;
            // A player survives between init calls unless reset or release cleared it; in that
            // case only the media source is rebuilt and prepared again.
            boolean needNewPlayer = player == null;

            if (needNewPlayer) {
                // useExtensionRenderers always returns false, so this resolves to
                // EXTENSION_RENDERER_MODE_OFF and only built-in renderers are used.
                @DefaultRenderersFactory.ExtensionRendererMode int extensionRendererMode =
                        useExtensionRenderers() ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                                : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
                DefaultRenderersFactory renderersFactory =
                        new DefaultRenderersFactory(context, /* drmSessionManager= */ null, extensionRendererMode);

                player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector);
                player.addListener(new PlayerEventListener());
                // Playback begins on its own once preparation reaches the ready state.
                player.setPlayWhenReady(true);
                this.playerView.setPlayer(player);
                // Lets the player view call preparePlayback, which re-enters init.
                this.playerView.setPlaybackPreparer(this);
            }

            // buildMediaSource accepts only progressive URLs. For example, a path ending in .mp4
            // infers TYPE_OTHER and passes, while one ending in .m3u8 infers HLS and throws.
            MediaSource audioSource = buildMediaSource(Uri.parse(VIDEO_PATH), null, mainHandler, eventLogger);

            ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource(audioSource);

            // Seeks before prepare, and both false arguments keep that position and state, so
            // playback resumes where reset left it.
            player.seekTo(contentPosition);
            player.prepare(concatenatingMediaSource, false, false);
        }

        public void reset() {
            if (player != null) {
                // Captured before release and nulling so the next init can seek back to it; with
                // no player the call does nothing.
                contentPosition = player.getContentPosition();
                player.release();
                player = null;
            }
        }

        public void release() {
            // Unlike reset, it keeps no position; it is used when the activity is destroyed.
            if (player != null) {
                player.release();
                player = null;
            }
        }

        public boolean useExtensionRenderers() {
            return false;
        }

        private MediaSource buildMediaSource(Uri uri, String overrideExtension, Handler mainHandler, MediaSourceEventListener eventLogger) {
            // With no override, the type comes from the URI path. An override gets a leading dot
            // so inferContentType reads it like a file extension.
            @C.ContentType int type = TextUtils.isEmpty(overrideExtension) ? Util.inferContentType(uri)
                    : Util.inferContentType("." + overrideExtension);
            switch (type) {
                // Only progressive media (TYPE_OTHER) is read, through the shared data source
                // factory; DASH, HLS and SmoothStreaming types reach the default branch.
                case C.TYPE_OTHER:
                    return new ExtractorMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri, mainHandler, eventLogger);
                default: {
                    // The toast is shown first, then the exception leaves buildMediaSource and
                    // propagates out of init to its caller.
                    Validation.toast(activity, "Unsupported type: " + type);
                    throw new IllegalStateException("Unsupported type: " + type);
                }
            }
        }

        private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
            return buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
        }

        /**
         * DefaultDataSourceFactory reads local file, asset and content URIs itself and hands
         * http(s) URIs to the HTTP factory; both report transfers to the same listener.
         */
        private DataSource.Factory buildDataSourceFactory(TransferListener<? super DataSource> listener) {
            return new DefaultDataSourceFactory(mContext, listener, buildHttpDataSourceFactory(listener));
        }

        public HttpDataSource.Factory buildHttpDataSourceFactory(TransferListener<? super DataSource> listener) {
            return new DefaultHttpDataSourceFactory(userAgent, listener);
        }

        @Override
        public void preparePlayback() {
            init(mContext, playerView);
        }

        /**
         * Logs most player callbacks and uses state changes and errors to choose which of the
         * spinner, video and error message is visible.
         */
        private class PlayerEventListener implements Player.EventListener {

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                Log.i("PlayerLog", "onTimelineChanged");
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                Log.i("PlayerLog", "onTracksChanged");
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Log.i("PlayerLog", "onLoadingChanged :: " + isLoading);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Guarded by durationSet, so this block runs only on the first STATE_READY per
                // activity instance.
                if (playbackState == Player.STATE_READY && !durationSet) {

                    player.getDuration();

                    durationSet = true;
                }

                switch (playbackState) {
                    case Player.STATE_IDLE:
                        Log.i("PlayerLog", "idel");
                        break;
                    // Buffering, whether at start or during a stall, hides the video behind the
                    // spinner and clears any earlier error message.
                    case Player.STATE_BUFFERING:
                        Log.i("PlayerLog", "buffering");
                        progressBar.setVisibility(View.VISIBLE);
                        playerView.setVisibility(View.GONE);
                        error_msg.setVisibility(View.GONE);
                        break;
                    case Player.STATE_READY:
                        Log.i("PlayerLog", "ready");
                        progressBar.setVisibility(View.GONE);
                        playerView.setVisibility(View.VISIBLE);
                        error_msg.setVisibility(View.GONE);
                        break;
                    // At the end the video view stays visible without the spinner, and nothing
                    // here restarts playback.
                    case Player.STATE_ENDED:
                        Log.i("PlayerLog", "ended");
                        progressBar.setVisibility(View.GONE);
                        playerView.setVisibility(View.VISIBLE);
                        error_msg.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Log.i("PlayerLog", "onRepeatModeChanged");
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                Log.i("PlayerLog", "onShuffleModeEnabledChanged");
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Shows the error message and hides the spinner and video. The player is not
                // released here; onPause or onDestroy still releases it.
                Log.i("PlayerLog", "onPlayerError " + error);
                Validation.toast(activity, "onPlayerError " + error);
                error_msg.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                playerView.setVisibility(View.GONE);
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                Log.i("PlayerLog", "onPositionDiscontinuity");
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Log.i("PlayerLog", "onPlaybackParametersChanged");
            }

            @Override
            public void onSeekProcessed() {
                Log.i("PlayerLog", "onSeekProcessed");
            }

        }
    }

}
