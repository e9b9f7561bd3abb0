/*
 * Shows connected social profiles as cards, with each icon chosen from the profile's platform
 * name. Tapping a card hands that profile object to the ObjectCallback.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil.inflate
import androidx.recyclerview.widget.RecyclerView
import api.model.SocialConnectedProfiles
import app.banking.IconResolver
import app.listener.ObjectCallback
import app.ui.binding.IconTextBinding
import com.telnonex.R

class SocialMediaAdapter(
    private val items: List<SocialConnectedProfiles?>?,
    private val itemClickListener: ObjectCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    class SocialMediaViewHolder(val binding: IconTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SocialMediaViewHolder(
            inflate(
                LayoutInflater.from(parent.context),
                R.layout.social_media_card, parent, false
            )
        )
    }

    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list gives zero rows, so it never reaches this point. Each element, and its
        // platformName on the line below, is taken as non-null by the !! operators.
        val item = items!![position]!!
        (holder as SocialMediaViewHolder).binding.callback = item
        // A new IconResolver is created for each bind, and it picks the drawable from the platform
        // name using the row's context.
        holder.binding.iconImage.setImageDrawable(IconResolver().resolveIcon(holder.itemView.context, item.platformName!!))
        holder.itemView.setOnClickListener {
            onCardClick(position, it)
        }
    }

    private fun onCardClick(position: Int, it: View) {
        // The profile is read again at the position captured at bind time, so the callback gets
        // whatever element sits at that index when the card is tapped.
        itemClickListener.accept(items!![position]!!)
    }
}
