/*
 * Shows a paged list of affiliate campaigns, each row with a remote image, title, description and
 * two tap targets that report to the AffiliateCampaignListener passed in. PagingDataAdapter
 * supplies the items and uses CampaignDiff to match rows by id. onCreateViewHolder inflates the
 * same row layout for every position, and onBindViewHolder fills it from the item at that
 * position.
 */
package app.affiliate

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds
import app.util.htmlToText
import core.utils.inflate
import com.telnonex.R
import com.telnonex.models.telnonex2.affiliate.CampaignsItem
import com.bumptech.glide.Glide
import androidx.paging.PagingDataAdapter

class AffiliateCampaignAdapter(private val campaignsInteractor: AffiliateCampaignListener) : PagingDataAdapter<CampaignsItem, RecyclerView.ViewHolder>(CampaignDiff.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CampaignViewHolder(parent.inflate(R.layout.item_affiliate_campaign))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is CampaignViewHolder){
            // getItem returns null for a paging placeholder, and such a row is skipped: no image,
            // text or click handlers are set on it.
            getItem(position)?.let { campaign->
                holder.itemView.apply {
                    Glide
                            .with(context)
                            .load(campaign.imageUrl)
                            .into(findViewById<ImageView>(ViewIds.imgCampaign)!!)
                    findViewById<TextView?>(ViewIds.txtCampaignTitle)?.apply {
                        text = campaign.title ?: ""
                    }
                    findViewById<TextView?>(ViewIds.txtCampaignDesc)?.apply {
                        text = campaign.description.htmlToText()
                    }
                    findViewById<FrameLayout?>(ViewIds.flCopyLink)?.let{
                        // Handlers are set again on each bind and capture this campaign, so a
                        // recycled row reports its current item. A missing targetUrl is passed on
                        // as an empty string.
                        it.setOnClickListener {
                            campaignsInteractor.copyLink(campaign.targetUrl ?: "")
                        }
                    }
                    findViewById<ConstraintLayout?>(ViewIds.clCampaignItemLayout)?.setOnClickListener{
                        campaignsInteractor.onCampaignClicked(campaign)
                    }
                }
            }
        }
    }


    inner class CampaignViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
