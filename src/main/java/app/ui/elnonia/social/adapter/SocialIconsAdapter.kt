/*
 * ListAdapter that renders one layout for every row, chosen by the viewType passed at
 * construction. getItemViewType returns that type's ordinal, and onCreateViewHolder inflates the
 * matching binding. onBindViewHolder resolves the row's icon through IconResolver and fills the
 * holder according to its class. The DIFF callback matches rows by type and treats only the same
 * instance as unchanged, so submitting a list of new objects rebinds every row.
 */
package app.ui.elnonia.social.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.banking.IconResolver
import app.banking.IconResolver.SocialPlatform
import app.core.ui.profile.social.SocialIconsListener
import app.profile.MetaSocialProfiles
import app.ui.binding.SocialProfileItemBinding
import app.ui.binding.SocialProfileItemBinding2
import com.telnonex.ui.telnonex2.profile.OtherSocialMediaViewType

/**
 * The other social platforms (Moj, Josh, Tiki, MX Takatak, Snapchat) of a profile. ICONS shows one
 * platform icon per row and reports a tap to listener; DETAILS shows the platform's icon, title and
 * an input bound to the profile's url, so edits land in the MetaSocialProfiles items.
 */
class SocialIconsAdapter(private val viewType: OtherSocialMediaViewType) :
    ListAdapter<MetaSocialProfiles, RecyclerView.ViewHolder>(DIFF) {

    /**
     * Read at each tap, so a listener set or cleared after binding still applies; while it is
     * null, taps do nothing.
     */
    var listener: SocialIconsListener? = null

    class IconViewHolder(val binding: SocialProfileItemBinding2) : RecyclerView.ViewHolder(binding.root)

    class DetailViewHolder(val binding: SocialProfileItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every position returns the same value, so one list never mixes icon rows and detail rows.
     */
    override fun getItemViewType(position: Int): Int = viewType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than DETAILS falls through to the icon layout.
        return if (viewType == OtherSocialMediaViewType.DETAILS.ordinal) {
            DetailViewHolder(SocialProfileItemBinding.inflate(inflater, parent, false))
        } else {
            IconViewHolder(SocialProfileItemBinding2.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        // A row with a null type gets a null drawable, which clears the image.
        val icon = item.type?.let { IconResolver().resolveIcon(context, it) }
        when (holder) {
            is IconViewHolder -> {
                holder.binding.image.setImageDrawable(icon)
                holder.binding.image.setOnClickListener {
                    // The lambda captures this item, so a recycled view gets a fresh listener for
                    // its new row.
                    listener?.onAppLinkClicked(item.socialType)
                }
            }
            is DetailViewHolder -> {
                holder.binding.setProfile(item)
                holder.binding.avatarImage.setImageDrawable(icon)
                holder.binding.captionText.text = titleOf(item.socialType)
                // Running pending bindings now applies setProfile during this bind rather than on
                // a later frame.
                holder.binding.executePendingBindings()
            }
        }
    }

    /**
     * Used as an expression without else, so the branches must cover every SocialPlatform kind
     * plus null for this to compile.
     */
    private fun titleOf(platform: SocialPlatform?): String? = when (platform) {
        is SocialPlatform.MojPlatform -> platform.title
        is SocialPlatform.JoshPlatform -> platform.title
        is SocialPlatform.TikiPlatform -> platform.title
        is SocialPlatform.MxTakatakPlatform -> platform.title
        is SocialPlatform.SnapchatPlatform -> platform.title
        null -> null
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<MetaSocialProfiles>() {
            // Rows are matched by type; for example, an old and a new Snapchat entry count as the
            // same row even when they are different objects.
            override fun areItemsTheSame(oldItem: MetaSocialProfiles, newItem: MetaSocialProfiles) =
                oldItem.type == newItem.type

            // Rows are compared by identity: the DETAILS input writes into the item itself.
            override fun areContentsTheSame(oldItem: MetaSocialProfiles, newItem: MetaSocialProfiles) =
                oldItem === newItem
        }
    }
}
