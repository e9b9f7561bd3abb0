/*
 * Handles a nullable reward points response. A null response is ignored entirely; otherwise the
 * response is published through the activity's mutableDestination before the login branch runs.
 */
package app.home

import app.model2.RewardPointsResponse
import com.telnonex.HomeBaseActivity

// Stores received reward points, then loads creator data once logged in to GetSocial
class RewardPointsHandler(private val activity: HomeBaseActivity) : (RewardPointsResponse?) -> Unit {

    override fun invoke(response: RewardPointsResponse?) {
        response?.let {
            activity.mutableDestination.value = it
            // The flag defaults to false, so a missing preference takes the login path.
            val socialLoggedIn = activity.getAppPreferences().getBoolean("getSocialLoggedIn", false)
            if (!socialLoggedIn) {
                activity.getSocialViewModel.loginToGetSocial(
                    HomeSyncAction(activity)
                )
            } else {
                HomeBaseActivity.loadCreatorData(activity)
            }
        }
    }
}
