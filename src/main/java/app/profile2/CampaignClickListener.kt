/*
 * Opens a campaign's detail screen when a campaign view is clicked, using the brand name of the
 * item found at the clicked position in the fragment's campaign view model.
 */
package app.profile2

import android.view.View
import androidx.lifecycle.ViewModelProvider
import api.model.CampaignsItem as CampaignsItem2
import app.account.CampaignViewModel2 as CampaignItemViewModel
import app.listener.ViewCallback
import com.telnonex.ui.ProfileFragment

class CampaignClickListener(private val fragment: ProfileFragment) : ViewCallback {
    override fun onView(view: View, campaignId: String, position: Int) {
        // A fragment that is not attached to an activity ignores the click.
        if (fragment.activity != null) {
            val campaignViewModel2 = ViewModelProvider(fragment)[CampaignItemViewModel::class.java]
            // A null list gives an empty brand name; a position outside a non-null list makes get
            // throw.
            val actionsItem: CampaignsItem2? =
                campaignViewModel2.campaignList.value?.get(position)

            fragment.openCampaignDetail(campaignId, actionsItem?.brandName ?: "")
        }
    }
}
