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
    override fun h(youTubePlayer: YouTubePlayer) {

        fragment.ytPlayer = youTubePlayer
        fragment.binding.playerView.playerUiController.s("")
        fragment.binding.playerView.playerUiController.q(true)
        fragment.binding.playerView.playerUiController.m(false)
        fragment.binding.playerView.playerUiController.c(false)
        fragment.binding.playerView.playerUiController.u(false)

        // Status 4: the sandpit video is loaded straight away
        if (fragment.viewModel.masterClassBooking?.statusID == 4) {
            // A null booking or a null sandpitLink still leads to loadVideo, which is then called
            // with an empty string.
            fragment.loadVideo(fragment.viewModel.masterClassBooking?.sandpitLink ?: "")

        }
    }
}
