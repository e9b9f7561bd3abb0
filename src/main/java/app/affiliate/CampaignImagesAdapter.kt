/*
 * Lists a campaign's media items. Each row shows a readable type label and has tap targets that
 * open or download the item through the CampaignImageListener passed in. Lists are submitted
 * through ListAdapter, which diffs them on a background thread with DIFF_CALLBACK.
 * onBindViewHolder reads the row's item from currentList and sets the label and click handlers.
 */
package app.affiliate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds
import com.telnonex.R
import com.telnonex.adapters.telnonex2.affiliate.CampaignImageType
import affiliate.dashboard.CampaignImages
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class CampaignImagesAdapter(private val campaignImageInteractor: CampaignImageListener) : ListAdapter<CampaignImages, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CampaignImages>() {
            override fun areContentsTheSame(oldItem: CampaignImages, newItem: CampaignImages): Boolean {
                return oldItem == newItem
            }

            // Rows are matched by url, so two items with the same url count as one row for moves
            // and animations. Any other field change only causes a rebind, through
            // areContentsTheSame.
            override fun areItemsTheSame(oldItem: CampaignImages, newItem: CampaignImages): Boolean {
                return oldItem.url == newItem.url
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CampaignImageViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_campaign_images, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CampaignImageViewHolder) {
            val item: CampaignImages = currentList[position]
            holder.itemView.apply {
                findViewById<TextView?>(ViewIds.tvCampaignImagesType)?.let{
                    // Maps the item's type code to the display name of the CampaignImageType whose
                    // type equals it. For example, an item whose type equals FACEBOOK_POST.type
                    // shows FACEBOOK_POST.typeName. A code that matches none of the listed entries
                    // is shown as the raw type.
                    it.text = when (item.type) {
                        CampaignImageType.FACEBOOK_POST.type -> CampaignImageType.FACEBOOK_POST.typeName
                        CampaignImageType.INSTAGRAM_POST.type -> CampaignImageType.INSTAGRAM_POST.typeName
                        CampaignImageType.INSTAGRAM_REEL.type -> CampaignImageType.INSTAGRAM_REEL.typeName
                        CampaignImageType.INSTAGRAM_VIDEO.type -> CampaignImageType.INSTAGRAM_VIDEO.typeName
                        CampaignImageType.FACEBOOK_STORY.type -> CampaignImageType.FACEBOOK_STORY.typeName
                        CampaignImageType.FACEBOOK_VIDEO.type -> CampaignImageType.FACEBOOK_VIDEO.typeName
                        CampaignImageType.WHATSAPP_STATUS_VIDEO.type -> CampaignImageType.WHATSAPP_STATUS_VIDEO.typeName
                        CampaignImageType.WHATSAPP_STATUS_IMAGE.type -> CampaignImageType.WHATSAPP_STATUS_IMAGE.typeName
                        CampaignImageType.YOUTUBE_VIDEO.type -> CampaignImageType.YOUTUBE_VIDEO.typeName
                        CampaignImageType.YOUTUBE_THUMB.type -> CampaignImageType.YOUTUBE_THUMB.typeName
                        else -> item.type
                    }
                }

                findViewById<ImageView?>(ViewIds.ivDownload)?.let {
                    it.setOnClickListener {
                        campaignImageInteractor.downloadImage(item)
                    }
                }
                // The type label is looked up a second time so that tapping it opens the item, the
                // same action as the view-image icon below. setOnClickListener replaces any
                // handler left from an earlier bind of this recycled row.
                findViewById<TextView?>(ViewIds.tvCampaignImagesType)?.let {
                    it.setOnClickListener {
                        campaignImageInteractor.openImage(item)
                    }
                }
                findViewById<ImageView?>(ViewIds.ivViewImage)?.let {
                    it.setOnClickListener {
                        campaignImageInteractor.openImage(item)
                    }
                }
            }
        }
    }


    inner class CampaignImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
