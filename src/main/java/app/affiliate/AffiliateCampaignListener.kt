/*
 * Receives copy-link and row taps from AffiliateCampaignAdapter rows.
 */
package app.affiliate

import com.telnonex.models.telnonex2.affiliate.CampaignsItem

interface AffiliateCampaignListener {
    fun copyLink(link: String)
    fun onCampaignClicked(item: CampaignsItem)

}
