/*
 * Receives the local path of the downloaded video and drives the dialog's MediaPlayer: it sets the
 * data source and prepares asynchronously, then starts playback when the player is prepared. It
 * also pauses playback and shows the overlay again when the video ends. Nothing happens if the
 * dialog is no longer showing.
 */
package im.getsocial.sdk.ui.communities.media;

import android.media.MediaPlayer;

import im.getsocial.sdk.internal.util.MediaLoader;
import im.getsocial.sdk.ui.internal.views.LoadingIndicator;

import java.io.IOException;

class MediaLoadCallback implements MediaLoader.LoadCallback {

    private final ExpandedMediaDialog dialog;

    MediaLoadCallback(ExpandedMediaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFileLoaded(String localFilePath) {
        if (dialog.isShowing()) {
            dialog.mediaPlayer.setOnCompletionListener(this::onPlaybackComplete);
            dialog.mediaPlayer.setOnPreparedListener(this::onPrepared);

            try {
                // A player that is already playing is reset and the content set up again before
                // the new source is assigned.
                if (dialog.mediaPlayer.isPlaying()) {
                    dialog.mediaPlayer.reset();
                    dialog.setupContent();
                }

                // A null path means the download failed; the player is left without a source.
                if (localFilePath == null) {
                    ExpandedMediaDialog.logger.warn("Failed to load media from " + dialog.model.getVideoUrl2x());
                    return;
                }

                dialog.mediaPlayer.setDataSource(localFilePath);
                dialog.mediaPlayer.prepareAsync();
            } catch (IOException e) {
                ExpandedMediaDialog.logger.error("Couldn't load media file " + dialog.model.getVideoUrl2x());
            }
        }
    }

    private void onPlaybackComplete(MediaPlayer mp) {
        dialog.pausePlayback();
        dialog.showOverlay();
    }

    private void onPrepared(MediaPlayer mp) {
        dialog.startPlayback();
        LoadingIndicator.hide(dialog.rootView);
        dialog.hideOverlay();
    }
}
