package masterclass.ui.args

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.telnonex.ui.telnonex2.masterclass.MasterClassDetailsFragment

class MasterClassYouTubeListener(val fragment: MasterClassDetailsFragment) :
    AbstractYouTubePlayerListener() {
    /**
     * Stores the player on the fragment before any video is loaded, so later calls on ytPlayer
     * reach this instance.
     */
    override fun onReady(youTubePlayer: YouTubePlayer) {

        // The player's own YouTube controls are used: the served player (12.x) has no UI
        // controller to retitle or trim.
        fragment.ytPlayer = youTubePlayer

        // Status 4: the sandpit video is loaded straight away
        if (fragment.viewModel.booking?.statusID == 4) {
            // A null booking or a null sandpitLink still leads to loadVideo, which is then called
            // with an empty string.
            fragment.loadVideo(fragment.viewModel.booking?.sandpitLink ?: "")

        }
    }
}
