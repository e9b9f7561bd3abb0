/*
 * Same flow as RewardPointsHandler, but for a non-null response, so there is no null check. The
 * preference flag chooses between logging in with HomeSyncAction and loading creator data
 * directly.
 */
package app.home

import app.model2.RewardPointsResponse
import com.telnonex.HomeBaseActivity

// Stores the reward points, then loads creator data once logged in to GetSocial
class RewardPointsSyncHandler(private val activity: HomeBaseActivity) : (RewardPointsResponse) -> Unit {

    override fun invoke(rewardPoints: RewardPointsResponse) {
        activity.mutableDestination.value = rewardPoints
        // A missing flag counts as not logged in.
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
