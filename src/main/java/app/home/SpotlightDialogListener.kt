package app.home

import com.telnonex.HomeBaseActivity
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

/**
 * When the sequence finishes, the spotlight is marked as seen and the app navigates on.
 */
class SpotlightDialogListener(private val activity: HomeBaseActivity) : TapTargetSequence.Listener {
    override fun onSequenceFinish() {
        // This flag is set before navigating, so the spotlight is not shown again.
        activity.getAppPreferences().mForEverSharePref.edit().putBoolean("heph_spotlight", true).apply()
        activity.navigateToDeepLink()
    }

    override fun onSequenceCanceled(spotlightView: TapTarget?) {
    }

    override fun onSequenceStep(spotlightView: TapTarget?, anim: Boolean) {
    }
}
