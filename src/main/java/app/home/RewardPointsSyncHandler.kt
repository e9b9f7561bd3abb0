package app.home

import app.model2.RewardPointsResponse
import app.user.viewmodel.GetSocialLoginViewModel
import com.telnonex.HomeBaseActivity

// Stores the reward points, then loads creator data once logged in to GetSocial
class RewardPointsSyncHandler(private val activity: HomeBaseActivity) : (RewardPointsResponse) -> Unit {

    /**
     * Non-null counterpart of RewardPointsHandler; the points are always stored first.
     */
    override fun invoke(rewardPoints: RewardPointsResponse) {
        activity.mutableDestination.update(rewardPoints)
        val socialLoggedIn = activity.getAppPreferences().getBoolean("getSocialLoggedIn", false)
        // The cast assumes the activity's content view model is a GetSocialLoginViewModel; any
        // other type throws ClassCastException.
        if (!socialLoggedIn) {
            (activity.contentViewModel.value as GetSocialLoginViewModel).loginToGetSocial(
                HomeSyncAction(activity)
            )
        } else {
            HomeBaseActivity.loadCreatorData(activity)
        }
    }
}
