/*
 * Plays one video from the "url" intent extra in a full-screen ExoPlayer view. onCreate draws the
 * content under a transparent status bar, may lock landscape, and builds a SimpleExoPlayer fed by
 * a progressive media source for that URL. The lifecycle callbacks share the player field: onPause
 * stores and clears its play-when-ready state, onResume restores it, and onDestroy releases it and
 * drops the reference. With an empty or missing URL no player is created, and those callbacks then
 * do nothing.
 */
package com.telnonex.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.ui.binding.PlayerBindingBase
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.Util
import com.telnonex.R

class VideoPlayerActivity : AppCompatActivity() {

    private var player: SimpleExoPlayer? = null
    /**
     * Keeps the play-when-ready state across a pause. It starts true, so a resume before any pause
     * keeps playing.
     */
    private var playWhenReady = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = this.window

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // finally change the color
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // With the layout-fullscreen flag and a transparent status bar, the video draws behind the
        // status bar.
        window.statusBarColor = Color.TRANSPARENT

        val binding =
            DataBindingUtil.setContentView<PlayerBindingBase>(this, R.layout.activity_video_player)
        val url = intent.getStringExtra("url")
        // Landscape is forced only when the extra is present and true; otherwise the requested
        // orientation is left unchanged.
        if (intent.hasExtra("isLandscape") && intent.getBooleanExtra("isLandscape", true)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        if (!TextUtils.isEmpty(url)) {
            // The player is built whenever this instance has none, including after recreation.
            if (player == null) {
                val playerView = binding.playerView
                val bandwidthMeter: DefaultBandwidthMeter = DefaultBandwidthMeter()
                val trackSelector = DefaultTrackSelector(AdaptiveTrackSelection.Factory())
                val renderersFactory: RenderersFactory = DefaultRenderersFactory(this)
                val loadControl: LoadControl = DefaultLoadControl()
                // The player is bound to the current thread's looper, or to the main looper if the
                // thread has none, so calls on it come from that thread.
                player = SimpleExoPlayer.Builder(
                    this@VideoPlayerActivity,
                    renderersFactory, trackSelector,
                    DefaultMediaSourceFactory(this@VideoPlayerActivity),
                    loadControl, DefaultBandwidthMeter.getSingletonInstance(this@VideoPlayerActivity),
                    AnalyticsCollector(Clock.DEFAULT)
                ).setUseLazyPreparation(true).setClock(Clock.DEFAULT).setLooper(Util.getCurrentOrMainLooper()).build()
                // Attaching the player gives the view the video output to render.
                playerView.player = player
                // The user agent is built from the "com.telnonex" name and sent with media requests
                // made through dataSourceFactory.
                val userAgent = Util.getUserAgent(this@VideoPlayerActivity, "com.telnonex")
                val dataSourceFactory = DefaultDataSourceFactory(
                    this@VideoPlayerActivity, userAgent,
                    null
                )
                val extractorsFactory = DefaultExtractorsFactory()
                // The progressive source reads the URL as a single media file, fetched through
                // dataSourceFactory and parsed by the default extractors.
                val extractorMediaSource = ProgressiveMediaSource.Factory(
                    dataSourceFactory,
                    extractorsFactory
                ).createMediaSource(MediaItem.fromUri(Uri.parse(url)))

                player?.prepare(extractorMediaSource)
                // Playback starts on its own once the source is prepared.
                player?.playWhenReady = true
            }
        }
    }

    override fun onDestroy() {
        // Releasing frees the player's resources. Nulling the field keeps onPause and onResume
        // from touching a released player.
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (player != null) {
            // Saves whether playback was running, so onResume restores it; a video the user paused
            // stays paused on return.
            playWhenReady = player!!.playWhenReady
            player!!.playWhenReady = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (player != null) {
            player!!.playWhenReady = playWhenReady
        }
    }

    companion object {
        /** Plays url full screen, in portrait (the "url" extra that onCreate reads). */
        fun createIntent(context: Context, url: String): Intent =
            Intent(context, VideoPlayerActivity::class.java).putExtra("url", url)
    }
}
