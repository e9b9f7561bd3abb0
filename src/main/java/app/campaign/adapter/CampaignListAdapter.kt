/*
 * Lists explore campaigns in ExploreImagesHolder rows inflated through data binding. Each bind
 * passes the item to the holder and loads up to three deliverable images with Glide. It also sets
 * a row click that hands the campaign at that position to the ObjectCallback given at
 * construction.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UserCardBaseBinding
import app.campaign.holder.ExploreImagesHolder
import app.listener.ObjectCallback
import api.model.ExploreCampaignItem
import com.bumptech.glide.Glide
import com.telnonex.R

class CampaignListAdapter(
    campaignList: List<ExploreCampaignItem>,
    itemClickListener: ObjectCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val campaigns: List<ExploreCampaignItem> = campaignList

    private val itemClickListener = itemClickListener



    override fun getItemCount(): Int {
        return campaigns.size
    }

    override fun onBindViewHolder(b1: RecyclerView.ViewHolder, position: Int) {

        var holder = b1 as ExploreImagesHolder;

        var item = campaigns.get(position)

        holder.bind(item, position)
        // Images load only when the list has one to three entries. Elvis binds tighter than <=, so
        // a null size counts as 0. With five entries, no image is loaded for that row.
        if((item.deliverables != null) && (!item.deliverables.isNullOrEmpty()) && (item.deliverables?.size?:0 <= 3)){
            for(index in item.deliverables.indices){
                // The deliverable at index i goes into imageViews[i], so the holder needs at least
                // as many image views as there are entries.
                Glide.with(holder.itemView.context).load(item.deliverables.get(index)).into(holder.imageViews[index])
            }
        }

        holder.itemView.setOnClickListener {
            onCampaignClick(this,position,it)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding: UserCardBaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.raw_explore_campaign,
            parent,
            false
        )
        return ExploreImagesHolder(binding)
    }

    companion object {

        fun onCampaignClick(adapter: CampaignListAdapter, position: Int, view: View) {

            adapter.itemClickListener.accept(adapter.campaigns.get(position))
        }
    }
}
