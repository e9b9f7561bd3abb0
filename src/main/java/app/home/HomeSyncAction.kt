/*
 * The reward points handlers pass this to loginToGetSocial; invoking it loads creator data.
 */
package app.home

import com.telnonex.HomeBaseActivity

class HomeSyncAction(private val activityRef: HomeBaseActivity) : () -> Unit {

    override fun invoke() {
        HomeBaseActivity.loadCreatorData(activityRef)
    }
}
