/*
 * Lists connected social profiles and picks a row layout from each profile's active flag. Active
 * profiles get ITEM_TYPE_NORMAL with raw_connect_plateform and ItemClickHolder; inactive ones get
 * ITEM_TYPE_PLATE with raw_notconnect_plateform and ClickableItemHolder. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on this mapping, since the bind step casts by
 * view type. Both kinds load the platform icon with Glide and set the same background drawable.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.banking.IconResolver
import app.ui.binding.ConnectPlatformBinding
import app.ui.binding.ButtonCardBinding
import app.campaign.holder.ClickableItemHolder
import app.campaign.holder.ItemClickHolder
import app.listener.ObjectCallback
import api.model.SocialConnectedProfiles
import com.bumptech.glide.Glide
import com.telnonex.R

class PlateformListAdapter(dataList: ArrayList<SocialConnectedProfiles>, itemClickListenr: ObjectCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: ArrayList<SocialConnectedProfiles> = dataList
    private val itemClickListener = itemClickListenr

    /**
     * These values are only compared with each other and with the view type, so any two distinct
     * values would work.
     */
    private val ITEM_TYPE_NORMAL = -1
    private val ITEM_TYPE_PLATE = -2

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        if(items[position].active)
            return ITEM_TYPE_NORMAL
        return ITEM_TYPE_PLATE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder.itemViewType == ITEM_TYPE_NORMAL) {

            (holder as ItemClickHolder).bind(items[position], position, itemClickListener)

            // platformName must be non-null. The cast above smart-casts holder, so binding here is
            // the ItemClickHolder's binding.
            Glide.with(holder.itemView.context).load(IconResolver().resolveIcon(holder.itemView.context, items[position].platformName!!)).into(holder.binding.imageView)
            holder.binding.rootLayout.background = holder.itemView.context.resources.getDrawable(R.drawable.default_plateform_bg)

        } else {
            (holder as ClickableItemHolder).bind(items[position], position, itemClickListener)

            // Same as the active branch, but the icon goes into iconView of the
            // ClickableItemHolder's binding.
            Glide.with(holder.itemView.context).load(IconResolver().resolveIcon(holder.itemView.context, items[position].platformName!!)).into(holder.binding.iconView)
            holder.binding.rootLayout.background = holder.itemView.context.resources.getDrawable(R.drawable.default_plateform_bg)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == ITEM_TYPE_NORMAL) {
            val binding: ConnectPlatformBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.raw_connect_plateform, parent, false)
            return ItemClickHolder(binding)
        }

        // Any view type other than ITEM_TYPE_NORMAL falls through to the not-connected layout.
        val binding: ButtonCardBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.raw_notconnect_plateform, parent, false)


        return ClickableItemHolder(binding)

    }


}
