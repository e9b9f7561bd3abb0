package app.home

import com.telnonex.HomeBaseActivity
import e.i.a.c
import e.i.a.d

/**
 * When b() fires, the spotlight is marked as seen and the app navigates on.
 */
class SpotlightDialogListener(private val activity: HomeBaseActivity) : d.b {
    override fun b() {
        // This flag is set before navigating, so the spotlight is not shown again.
        activity.getAppPreferences().putBoolean("heph_spotlight", true)
        HomeBaseActivity.navigateToDeepLink(activity, null, 1)
    }

    override fun a(spotlightView: c?) {
    }

    override fun c(spotlightView: c?, anim: Boolean) {
    }
}
