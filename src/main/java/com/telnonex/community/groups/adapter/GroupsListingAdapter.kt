/*
 * Shows a paged list of groups in a RecyclerView, with row layout, text and buttons chosen by one
 * GroupUIType fixed at construction. getItemViewType picks one of three view-type codes per
 * position, onCreateViewHolder maps each code to a holder class, and onBindViewHolder branches on
 * that class, so the three must stay in step. Row taps go through GroupViewHolder helpers to the
 * listener's onGroupClicked. Join buttons go through bindJoinButton, which sets text, colour,
 * background and handler from the group's membership status. Paging diffs rows by group id for
 * identity and by equality for content.
 */
package com.telnonex.community.groups.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import core.utils.inflate
import app.poll.adapter.GroupViewHolder as DiscoverGroupViewHolder
import app.poll.adapter.HeaderViewHolder
import app.common.listeners.NoOpClickListener
import app.ui.shared.loading.LoadingViewHolder

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telnonex.R
import com.telnonex.community.CommunityHelper

import im.getsocial.sdk.communities.Group
import im.getsocial.sdk.communities.MemberStatus

import kotlinx.android.synthetic.main.item_choose_group.view.*

class GroupsListingAdapter(private val groupUIType: GroupUIType, private val listener: CommunityHelper.GroupListener?) :
        PagingDataAdapter<Group, RecyclerView.ViewHolder>(diffCallback) {

    // Only DISCOVER_GROUP lists get the discover header type, and only at position 1. Elsewhere,
    // an item with id "-1" becomes a section title, and any other item becomes a group row,
    // including a null not-yet-loaded item. Example: a discover list with ids [-1, a, b] yields
    // SECTION_TITLE, HEADER, GROUP.
    override fun getItemViewType(position: Int): Int {
        if (groupUIType == GroupUIType.DISCOVER_GROUP) {
            if (position > 0 && position == 1) {
                return ITEM_TYPE_HEADER
            }
        }
        // Items with id "-1" stand for section titles
        return if (getItem(position)?.id == "-1") {
            ITEM_TYPE_SECTION_TITLE
        } else {
            ITEM_TYPE_GROUP
        }
    }

    // Section titles get the shared HeaderViewHolder, and the header type gets the aliased
    // DiscoverGroupViewHolder. Group rows get this adapter's own GroupViewHolder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_SECTION_TITLE -> {
                HeaderViewHolder.createHeader(parent)
            }
            ITEM_TYPE_HEADER -> {
                DiscoverGroupViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.item_group_discover_header, parent, false))
            }
            ITEM_TYPE_GROUP -> {
                GroupViewHolder(
                        if (groupUIType == GroupUIType.GROUP_HOME) {
                            parent.inflate(R.layout.item_groups_card)
                        } else {
                            parent.inflate(R.layout.item_choose_group)
                        }
                )
            }
            else -> {
                // Any code other than the three above gets a loading row.
                LoadingViewHolder.createLoading(parent)
            }
        }
    }

    // Every branch reads getItem(position), which can be null, so each text falls back to an empty
    // string or a count of 0.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GroupViewHolder) holder.apply {
            val group = getItem(position)

            itemView.apply {
                tvGroupTitle.text = group?.title ?: ""
                // Group rows crop to fill with corner radius 16, while the discover header below
                // uses CenterInside with radius 8.
                Glide.with(itemView.context)
                        .load(group?.avatarUrl ?: "")
                        .transform(CenterCrop(), RoundedCorners(16))
                        .into(ivGroupAvatar)

                // groupUIType never changes, so every recycled group row takes the same branch and
                // keeps the visibilities that branch set. GROUP_HOME sets none and leaves the
                // views as inflated.
                when (this@GroupsListingAdapter.groupUIType) {
                    GroupUIType.CHOOSE_GROUP -> {
                        btnJoiningGroup.visibility = View.GONE
                        llAdditionalGroupInfo.visibility = View.GONE

                        setOnClickListener {
                            onChooseGroupClick(this@GroupsListingAdapter, group, it)
                        }
                    }
                    GroupUIType.GROUP_HOME -> {
                        setOnClickListener {
                            onGroupHomeClick(this@GroupsListingAdapter, group, it)
                        }
                    }
                    // Member and owned rows show a single info line, with membersCount formatted
                    // into group_members.
                    GroupUIType.GROUP_MEMBER,
                    GroupUIType.GROUP_OWNED -> {
                        btnJoiningGroup.visibility = View.GONE
                        llAdditionalGroupInfo.visibility = View.VISIBLE
                        viewDot.visibility = View.GONE
                        tvAdditionalInfo2.visibility = View.GONE
                        tvAdditionalInfo1.text = String.format(
                                context.getString(R.string.group_members), group?.membersCount ?: 0)

                        setOnClickListener {
                            onOwnedGroupClick(this@GroupsListingAdapter, group, it)
                        }
                    }
                    // These rows show privacy on the first info line and member count on the
                    // second, then style the join button by membership.
                    GroupUIType.GROUP_SEARCH,
                    GroupUIType.GROUP_SEARCH_HOME,
                    GroupUIType.DISCOVER_GROUP -> {
                        btnJoiningGroup.visibility = View.VISIBLE
                        llAdditionalGroupInfo.visibility = View.VISIBLE

                        tvAdditionalInfo1.text = String.format(
                                if (group?.settings?.isPrivate == true) {
                                    context.getString(R.string.ph_private_group)
                                } else {
                                    context.getString(R.string.ph_public_group)
                                })
                        tvAdditionalInfo2.text = String.format(
                                context.getString(R.string.group_members), group?.membersCount ?: 0)

                        // Sets text, colour and click handler from membership status, and
                        // visibility, which the choice below then overrides.
                        GroupsListingAdapter.bindJoinButton(btnJoiningGroup, group, this@GroupsListingAdapter.listener)
                        // Overrides the VISIBLE set above, so search-home rows hide the join
                        // button.
                        btnJoiningGroup?.visibility = if (this@GroupsListingAdapter.groupUIType != GroupUIType.GROUP_SEARCH_HOME) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                        // A tap on the row, as opposed to the join button, reports onGroupClicked.
                        setOnClickListener {
                            onGroupSearchClick(this@GroupsListingAdapter, group, it)
                        }
                    }

                }
            }
        }
        else if (holder is HeaderViewHolder) {
            // The text depends only on the UI type and never on the "-1" item's own fields. So
            // every section title in one list reads the same, and it is blank for CHOOSE_GROUP and
            // GROUP_HOME.
            val title: String = when (groupUIType) {
                GroupUIType.GROUP_OWNED -> {
                    holder.itemView.context.getString(R.string.groups_you_manage_ph)
                }
                GroupUIType.GROUP_MEMBER -> {
                    holder.itemView.context.getString(R.string.other_ph)
                }
                GroupUIType.GROUP_SEARCH -> {
                    holder.itemView.context.getString(R.string.groups_ph)
                }
                GroupUIType.GROUP_SEARCH_HOME,
                GroupUIType.DISCOVER_GROUP -> {
                    holder.itemView.context.getString(R.string.popular_group)
                }
                GroupUIType.CHOOSE_GROUP,
                GroupUIType.GROUP_HOME -> {
                    ""
                }
            }
            // Only discover lists pass a subtitle, and other types pass null.
            val subTitle =
                    if (groupUIType == GroupUIType.DISCOVER_GROUP) holder.itemView.context.getString(R.string.groups_interested_in_ph)
                    else null
            holder.bindHeader(title, subTitle)
        }
        else if (holder is DiscoverGroupViewHolder) {
            // Only the DISCOVER_GROUP row at position 1 reaches this branch, and it still shows
            // the group at that position.
            val group = getItem(position)
            val groupUIType = this.groupUIType
            // These locals are copied so that the click lambdas below capture the adapter's
            // values.
            val listener: CommunityHelper.GroupListener? = this.listener
            holder.apply {
                itemView.apply {
                    tvGroupTitle.text = group?.title ?: ""

                    Glide.with(itemView.context)
                            .load(group?.avatarUrl ?: "")
                            .transform(CenterInside(), RoundedCorners(8))
                            .into(ivGroupAvatar)

                    tvAdditionalInfo1.text = String.format(
                            if (group?.settings?.isPrivate == true) {
                                context.getString(R.string.ph_private_group)
                            } else {
                                context.getString(R.string.ph_public_group)
                            })
                    tvAdditionalInfo2.text = String.format(
                            context.getString(R.string.group_members), group?.membersCount ?: 0)

                    btnJoiningGroup?.visibility = if (groupUIType != GroupUIType.GROUP_SEARCH_HOME) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    btnJoiningGroup?.run {
                        // Non-members who are not awaiting approval get onJoinClick, and members
                        // and pending users get onNoOpClick.
                        if (group?.membership?.status != MemberStatus.MEMBER) {
                            if (group?.membership?.status != MemberStatus.APPROVAL_PENDING) {
                                setOnClickListener {
                                    DiscoverGroupViewHolder.onJoinClick(listener, group, it)
                                }
                            } else {
                                setOnClickListener {
                                    DiscoverGroupViewHolder.onNoOpClick(it)
                                }
                            }
                        } else {
                            setOnClickListener {
                                DiscoverGroupViewHolder.onNoOpClick(it)
                            }
                        }

                        text = when (group?.membership?.status) {
                            MemberStatus.APPROVAL_PENDING -> {
                                itemView.context.getString(R.string.group_approval_pending_ph)
                            }
                            MemberStatus.MEMBER -> {
                                itemView.context.getString(R.string.group_joined_ph)
                            }
                            MemberStatus.INVITATION_PENDING,
                            null -> {
                                itemView.context.getString(R.string.group_join_ph)
                            }
                        }

                        // This call runs last, so its handler, text and VISIBLE replace those set
                        // above. It also adds the per-status colour and background, so a button
                        // tap reports onGroupJoined or does nothing.
                        bindJoinButton(btnJoiningGroup, group, listener)
                    }

                    // A tap on the whole header row goes to onLeaveClick, not to onGroupClicked.
                    setOnClickListener {
                        DiscoverGroupViewHolder.onLeaveClick(listener, group, it)
                    }
                }
            }

        }
    }

    inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * All four click helpers report onGroupClicked whatever the UI type; the view and row type
         * are not used.
         */
        fun onOwnedGroupClick(t: GroupsListingAdapter, group: Group?, it: View) {
            t.listener?.onGroupClicked(group)
        }

        fun onGroupHomeClick(t: GroupsListingAdapter, group: Group?, it: View) {
            t.listener?.onGroupClicked(group)
        }

        fun onChooseGroupClick(t: GroupsListingAdapter, group: Group?, it: View) {
            t.listener?.onGroupClicked(group)
        }

        fun onGroupSearchClick(t: GroupsListingAdapter, group: Group?, it: View) {
            t.listener?.onGroupClicked(group)
        }

    }

    companion object {
        /**
         * getItemViewType returns these codes, and they must stay distinct.
         */
        const val ITEM_TYPE_SECTION_TITLE = 1002
        const val ITEM_TYPE_GROUP = 2002
        const val ITEM_TYPE_HEADER = 2003
        /**
         * This handler passes the group, possibly null, to onGroupJoined.
         */
        private fun onJoinButtonClick(listener: CommunityHelper.GroupListener?, group: Group?, it: View) {
            listener?.onGroupJoined(group)
        }

        /**
         * Both group rows and the discover header use this. Example: a null status or
         * INVITATION_PENDING shows group_join_ph in turquoise with a join handler. MEMBER shows
         * the joined text in green and APPROVAL_PENDING shows the pending text in orange, and both
         * of those get the no-op listener. A null button makes the call do nothing, and a non-null
         * one always ends VISIBLE, so callers that need it hidden must set that afterwards.
         */
        fun bindJoinButton(btnJoinGroup: TextView?, group: Group?, listener: CommunityHelper.GroupListener?) {
            btnJoinGroup?.apply {
                if (group?.membership?.status != MemberStatus.MEMBER) {
                    if (group?.membership?.status != MemberStatus.APPROVAL_PENDING) {
                        setOnClickListener {
                            onJoinButtonClick(listener, group, it)
                        }
                    } else {
                        setOnClickListener(NoOpClickListener.instance)
                    }
                } else {
                    setOnClickListener(NoOpClickListener.instance)
                }

                // A null group or membership arrives here as a null status, so null shares the
                // join text with INVITATION_PENDING.
                text = when (group?.membership?.status) {
                    MemberStatus.APPROVAL_PENDING -> {
                        context.getString(R.string.group_approval_pending_ph)
                    }
                    MemberStatus.MEMBER -> {
                        context.getString(R.string.group_joined_ph)
                    }
                    MemberStatus.INVITATION_PENDING,
                    null -> {
                        context.getString(R.string.group_join_ph)
                    }
                }
                visibility = View.VISIBLE
                when (group?.membership?.status) {
                    MemberStatus.APPROVAL_PENDING -> {
                        setTextColor(ContextCompat.getColor(context, R.color.brownish_orange))
                        background = ContextCompat.getDrawable(context, R.drawable.all_round_6dp_brownish_orange)
                    }
                    MemberStatus.MEMBER -> {
                        setTextColor(ContextCompat.getColor(context, R.color.shamrock_green))
                        background = ContextCompat.getDrawable(context, R.drawable.all_round_6dp_shamrock_green)
                    }
                    else -> {
                        setTextColor(ContextCompat.getColor(context, R.color.turquoise_blue_three))
                        background = ContextCompat.getDrawable(context, R.drawable.all_round_6dp_turquoise_blue_three)
                    }
                }
            }
        }

        /**
         * Rows match by id, so an updated copy of the same group rebinds in place rather than
         * being removed and reinserted. Content comparison uses Group's equals.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Group>() {
            override fun areItemsTheSame(
                    oldItem: Group,
                    newItem: Group
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                    oldItem: Group,
                    newItem: Group
            ): Boolean {
                return oldItem == newItem
            }
        }

        /**
         * The type picks the row layout (the card is used only for GROUP_HOME), the bind branch
         * and the section-title text. It also decides whether position 1 becomes the discover
         * header, which happens only for DISCOVER_GROUP.
         */
        @Keep
        enum class GroupUIType {
            CHOOSE_GROUP,
            GROUP_HOME,
            GROUP_SEARCH,
            GROUP_SEARCH_HOME,
            GROUP_OWNED,
            GROUP_MEMBER,
            DISCOVER_GROUP
        }
    }
}
