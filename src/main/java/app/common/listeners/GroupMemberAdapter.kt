/*
 * Displays paged group members in one of two row layouts fixed at construction: member rows with
 * an optional remove button, or join-request rows with accept and reject buttons. onBindViewHolder
 * reads the GroupMemberItem at the position and hands its GroupMember, plus the cursor for join
 * requests, to whichever holder onCreateViewHolder built. Both holders fill the avatar through the
 * shared bindAvatar extension, set the name text and send clicks to the optional
 * CommunityHelper.GroupMemberListener.
 */
package app.common.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.groups.model.GroupMemberItem
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.bumptech.glide.Glide
import com.telnonex.R
import com.telnonex.community.CommunityHelper
import de.hdodenhof.circleimageview.CircleImageView
import im.getsocial.sdk.GetSocial
import im.getsocial.sdk.communities.GroupMember

/**
 * isMemberList picks the layout for every row, and canRemove only affects member rows. With a null
 * listener the buttons still show, but their clicks do nothing.
 */
class GroupMemberAdapter(
    private val listener: CommunityHelper.GroupMemberListener? = null,
    private val isMemberList: Boolean = false,
    private val canRemove: Boolean = false
) : PagingDataAdapter<GroupMemberItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * getItem can return null for a position whose page has not loaded yet when placeholders are
     * in use. The holder then gets a null member and shows an empty name and an avatar circle with
     * no letter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is InviteViewHolder -> holder.bind(
                getItem(position)?.groupMember,
                getItem(position)?.cursor,
                listener
            )
            is MemberViewHolder -> holder.bind(
                getItem(position)?.groupMember,
                canRemove,
                listener
            )
        }
    }

    /**
     * viewType is not read and getItemViewType is not overridden, so one adapter never mixes the
     * two layouts. The holder type built here decides which branch of onBindViewHolder runs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (isMemberList) {
            MemberViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_group_member, parent, false)
            )
        } else {
            InviteViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_group_invite, parent, false)
            )
        }
    }


    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<GroupMemberItem>() {
            override fun areItemsTheSame(
                oldItem: GroupMemberItem,
                newItem: GroupMemberItem
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: GroupMemberItem,
                newItem: GroupMemberItem
            ): Boolean {
                return oldItem.id == newItem.id
            }

        }

        // Shows the member's avatar, or a round letter drawable when there is none
        private fun View.bindAvatar(
            groupMember: GroupMember?

        ) {
            // A null URL, a blank URL or the exact path /dps/original/missing.png takes the letter
            // branch. For a displayName of "Mia" the circle shows "M", coloured by
            // ColorGenerator.MATERIAL keyed on the whole name.
            if (groupMember?.avatarUrl == null || groupMember.avatarUrl.isNullOrBlank() || groupMember.avatarUrl == "/dps/original/missing.png") {
                findViewById<ImageView>(R.id.ivImage)?.apply {
                    visibility = View.VISIBLE
                }
                findViewById<CircleImageView>(R.id.civProfileImage)?.apply {
                    visibility = View.GONE
                }
                // Unlike the visibility lookups above, this lookup uses !!, so a row layout
                // without ivImage throws here.
                findViewById<ImageView>(R.id.ivImage)!!
                    .background = TextDrawable.builder()
                    .buildRound(
                        groupMember?.displayName?.firstOrNull()?.toString() ?: "", ColorGenerator
                            .MATERIAL.getColor(
                                groupMember?.displayName
                                    ?: ""
                            )
                    )
            } else {
                // Both views are toggled on every bind because a recycled row may still carry the
                // other branch's visibility.
                findViewById<ImageView>(R.id.ivImage)?.apply {
                    visibility = View.GONE
                }
                findViewById<CircleImageView>(R.id.civProfileImage)?.apply {
                    visibility = View.VISIBLE
                }
                Glide.with(context)
                    .asBitmap()
                    .load(
                        groupMember
                            .avatarUrl ?: ""
                    )
                    .into(findViewById<CircleImageView>(R.id.civProfileImage)!!)
            }

        }
    }

    class MemberViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(
            member: GroupMember?,
            canRemove: Boolean,
            listener: CommunityHelper.GroupMemberListener?
        ) {
            with(itemView) {
                bindAvatar(member)
                findViewById<TextView>(R.id.tvUserName)!!.text = member?.displayName ?: ""

                // Hides the remove button on the signed-in user's own row. If
                // GetSocial.getCurrentUser() is null, the right side is null, so every member that
                // has an id gets the button.
                if (canRemove && member?.id != GetSocial.getCurrentUser()?.id) {
                    findViewById<TextView>(R.id.btnRemoveMember)?.apply {
                        // A new click listener is set on each bind, so a recycled row reports the
                        // member it now shows, which may be null.
                        setOnClickListener {
                            listener?.onMemberBanned(member)
                        }
                        visibility = View.VISIBLE
                    }
                } else {
                    findViewById<TextView>(
                        R.id.btnRemoveMember
                    )?.apply {
                        // Setting GONE here clears a VISIBLE state left by an earlier bind of this
                        // recycled view.
                        visibility = View.GONE
                    }
                }
            }
        }

    }

    class InviteViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(
            member: GroupMember?,
            cursor: String?,
            listener: CommunityHelper.GroupMemberListener?
        ) {
            with(itemView) {
                bindAvatar(member)

                // Accept goes to onMemberRoleChanged and reject goes to onMemberRemoved, and both
                // get the item's cursor and member.
                findViewById<LinearLayout>(R.id.btnAcceptMember)?.setOnClickListener {
                    listener?.onMemberRoleChanged(cursor, member)
                }

                findViewById<TextView>(R.id.btnRejectMember)?.setOnClickListener {
                    listener?.onMemberRemoved(cursor, member)
                }
                findViewById<TextView>(R.id.tvUserName)!!.text = member?.displayName ?: ""
                // The name and placeholder lookups use !!, so the invite layout must contain
                // tvUserName and tvGroupPlaceholder.
                findViewById<TextView>(R.id.tvGroupPlaceholder)!!.text =
                    itemView.context.getString(
                        R.string.requested_to_join_group
                    ).format(cursor)
            }
        }

    }

}
