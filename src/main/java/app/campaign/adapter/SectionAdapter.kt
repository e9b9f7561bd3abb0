/*
 * Displays latest-campaign cards. Each bind passes the item to the data-bound layout and loads the
 * same brand image URL into both the background and the avatar image.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarBinding
import api.model.LatestCampaignsItem
import com.bumptech.glide.Glide
import com.telnonex.R

class SectionAdapter(val posts: List<LatestCampaignsItem?>?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return posts?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PostViewHolder(
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.postview,
                        parent,
                        false
                )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val a1 = holder as PostViewHolder
        // A null list gives zero items, so posts!! only runs when a list is present; a null
        // element in the list still throws here.
        val bean = posts!![position]!!
        a1.binding.avatar = bean
        // Two separate Glide requests fetch the one URL, one for each target view.
        Glide.with(a1.itemView.context).load(bean.brandImageUrl)
                .into(a1.binding.background)
        Glide.with(a1.itemView.context).load(bean.brandImageUrl)
                .into(a1.binding.avatarImage)

    }

    class PostViewHolder(val binding: AvatarBinding) : RecyclerView.ViewHolder(binding.root)


}
