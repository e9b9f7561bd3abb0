/*
 * Receives open and download taps from CampaignImagesAdapter rows.
 */
package app.affiliate

import affiliate.dashboard.CampaignImages

interface CampaignImageListener {
    fun openImage(item: CampaignImages)
    fun downloadImage(item: CampaignImages)
}
