/*
 * Callback that loads creator data for the held HomeBaseActivity when invoked.
 */
package app.home

import com.telnonex.HomeBaseActivity

class HomeRefreshAction(private val activityRef: HomeBaseActivity) : () -> Unit {

    override fun invoke() {
        HomeBaseActivity.loadCreatorData(activityRef)
    }
}
