/*
 * Shows group members as avatar tiles in one home-screen row layout. A tile shows a picture when
 * the member has a usable avatar URL and a round letter drawable otherwise. When the list holds
 * exactly six members, the first tile shows a three-dots overlay, and its click reaches
 * memberListingInteractor.onDone through MemberHolder. Every other click handler has an empty
 * body.
 */
package app.common.listeners

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import core.utils.inflate
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.bumptech.glide.Glide
import com.telnonex.R
import com.telnonex.community.CommunityHelper
import de.hdodenhof.circleimageview.CircleImageView
import im.getsocial.sdk.communities.GroupMember

/**
 * memberListingInteractor is read only by MemberHolder.onDotsClick, which receives this adapter as
 * an argument.
 */
class MemberListAdapter(
    private val memberListingInteractor: CommunityHelper.OnDoneListener
) : ListAdapter<GroupMember, MemberListAdapter.MemberHolder>(diffCallback) {
    override fun onBindViewHolder(holder: MemberHolder, position: Int) {
        val user = getItem(position)
        with(holder.itemView) {
            // Same avatar rule as GroupMemberAdapter: null, blank or /dps/original/missing.png
            // shows the bordered letter frame and hides civMember. Any other URL does the reverse
            // and loads the image with Glide.
            if (user?.avatarUrl == null || user.avatarUrl.isNullOrBlank() || user.avatarUrl == "/dps/original/missing.png") {
                findViewById<FrameLayout>(R.id.flImageBorder)?.apply {
                    visibility = View.VISIBLE
                }
                findViewById<CircleImageView>(R.id.civMember)?.apply {
                    visibility = View.GONE
                }
                // The letter is the first character of displayName, and the colour is derived from
                // the whole name. An empty name gives a circle with no letter.
                findViewById<ImageView>(R.id.ivImage)!!
                    .background = TextDrawable.builder()
                    .buildRound(
                        user?.displayName?.firstOrNull()?.toString() ?: "", ColorGenerator.MATERIAL.getColor(
                            user?.displayName
                                ?: ""
                        )
                    )
            } else {
                findViewById<FrameLayout>(R.id.flImageBorder)?.apply {
                    visibility = View.GONE
                }
                findViewById<CircleImageView>(R.id.civMember)?.apply {
                    visibility = View.VISIBLE
                }
                Glide.with(context)
                    .asBitmap()
                    .load(user?.avatarUrl ?: "")
                    .into(findViewById<CircleImageView>(R.id.civMember)!!)
            }
            // With a full list, the first item shows the three-dots overlay
            if (currentList.size == 6) {

                // This checks bindingAdapterPosition rather than the position argument. The
                // six-item test is exact: with five or seven members no tile shows the dots, and
                // every click goes to the empty onPlaceholderClick.
                if (holder.bindingAdapterPosition == 0) {
                    findViewById<Group>(R.id.groupThreeDots)?.apply {
                        visibility = View.VISIBLE

                    }
                    // The click listener sits on the whole tile view and is replaced on each bind.
                    setOnClickListener {
                        holder.onDotsClick(this@MemberListAdapter)
                    }
                } else {

                    findViewById<Group>(R.id.groupThreeDots)?.apply {
                        visibility = View.GONE

                    }
                    setOnClickListener {
                        holder.onItemClick()
                    }
                }

            } else {
                // Every branch sets both the dots visibility and the click listener, so a recycled
                // tile never keeps state from its previous position.
                findViewById<Group>(R.id.groupThreeDots)?.apply {
                    visibility = View.GONE

                }
                setOnClickListener {
                    holder.onPlaceholderClick()
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberHolder {
        return MemberHolder(parent.inflate(R.layout.item_member_group_home))
    }

    inner class MemberHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun onItemClick() {
        }

        /**
         * This is the only click action with an effect. It calls the interactor's onDone with no
         * member argument.
         */
        fun onDotsClick(adapter: MemberListAdapter) {
            adapter.memberListingInteractor.onDone()
        }

        fun onPlaceholderClick() {
        }

    }


    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<GroupMember>() {
            override fun areItemsTheSame(oldItem: GroupMember, newItem: GroupMember): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: GroupMember, newItem: GroupMember): Boolean {
                return oldItem.id == newItem.id
            }

        }
    }
}
