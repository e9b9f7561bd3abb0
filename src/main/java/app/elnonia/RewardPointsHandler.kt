/*
 * A function object that forwards each reward points response to the profile fragment's glamm
 * points update.
 */
package app.elnonia

import app.model2.RewardPointsResponse
import com.telnonex.ui.telnonex2.ElnoNiaProfileFragment

class RewardPointsHandler(val fragment: ElnoNiaProfileFragment): (RewardPointsResponse)->Unit{
    override fun invoke(rewardPoints: RewardPointsResponse) {
        ElnoNiaProfileFragment.updateGlammPoints(fragment, rewardPoints)
    }

}
