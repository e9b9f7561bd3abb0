/*
 * Handles the result of a BranchHelper request on the splash screen. It marks the activity ready
 * and stores any returned JSON in the activity's intent as a parsed deep-link URI, then always
 * continues navigation.
 */
package app.home

import app.banking.BranchHelper
import e.o.common.result.Result
import app.navigation.destination.DeeplinkHandler
import com.telnonex.SplashActivity
import org.json.JSONObject

class SplashDataCallback(val activity: SplashActivity) : BranchHelper.ResultCallback {
    override fun onResult(result: Result<JSONObject>) {
        activity.isReady = true
        result.data?.let {
            activity.intent.data = DeeplinkHandler.parseDeepLink(it)
        }
        activity.navigateAfterSplash()
    }
}
