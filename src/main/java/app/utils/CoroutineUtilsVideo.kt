/*
 * Binds a paused, prepared ExoPlayer for one video to a PlayerView, building a new player on every
 * call.
 */
package app.utils

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Prepares the video at uri in playerView without starting it, releasing any player the view
 * held before (a recycled row gets a fresh one).
 */
fun CoroutineUtils.loadVideo(playerView: PlayerView, uri: Uri) {
    // Releasing first frees the previous player's resources before the view is handed the new one.
    playerView.player?.release()
    val player = SimpleExoPlayer.Builder(playerView.context).build()
    player.setMediaItem(MediaItem.fromUri(uri))
    player.playWhenReady = false
    player.prepare()
    playerView.player = player
}
