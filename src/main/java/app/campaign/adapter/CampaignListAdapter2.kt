/*
 * Turns a list of PagedListState entries into RecyclerView rows, using each entry's viewType both
 * to pick a holder and layout in onCreateViewHolder and to pick how onBindViewHolder fills it.
 * Binding casts the entry at a position to the model that goes with its code: CampaignDetailModel
 * for date, message, step and gif rows, MediaUrlItem for media rows, and DeliverableItem for
 * question, poll and post rows. Type codes and entry classes must therefore stay paired, or the
 * cast throws. The four draft codes share one DraftViewHolder, which also receives the
 * ItemPickListener given to the constructor. Media rows open a MediaPreviewDialog through the
 * companion's onItemClick, which reads the entry back from the same list by position.
 */
package app.campaign.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.offers.ui.PollOptionAdapter
import app.ui.binding.ImageOnlyBinding2
import app.ui.binding.VideoPlayerBindingBase
import app.ui.binding.ItemInfoBinding
import app.ui.binding.ResubmitDraftBinding
import app.campaign.dialog.MediaPreviewDialog
import app.campaign.holder.BindingHolder
import app.campaign.holder.CampaignStepHolder
import app.campaign.holder.EmptyHolder
import app.campaign.holder.GenericBindingHolder
import app.campaign.holder.GenericInflateHolder
import app.campaign.holder.InflatedBindingHolder
import app.campaign.holder.VideoHolder
import app.ui.viewholder.DraftViewHolder
import app.ui.viewholder.ListItemViewHolder
import app.ui.viewholder.VideoViewHolder
import api.model.CampaignDetailModel
import app.campaign.model.list.DeliverableItem
import app.deliverable.model.MediaUrlItem
import app.deliverable.model.PagedListState
import app.utils.CoroutineUtils
import app.utils.loadVideo
import com.bumptech.glide.Glide
import com.telnonex.R

/**
 * List adapter for a campaign with date, message, step, media, gif, draft and deliverable views.
 * Date View is to display Date
 */
class CampaignListAdapter2(
    private val campaignListData: ArrayList<PagedListState>,
    private val draftInteractor: ItemPickListener,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter reads the caller's ArrayList directly and copies nothing, so whoever changes
     * that list must send the matching RecyclerView notify call.
     */
    override fun getItemCount(): Int {
        return campaignListData.size
    }

    /**
     * The row's viewType field is its view type, so each entry must carry one of the
     * negative codes handled below; any other value gets the blank EmptyHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return campaignListData[position].viewType
    }

    // view types: -14..-11 drafts, -10 post, -9 poll, -8 question, -7 gif, -6 media, -5 date, -4 message, -3 step
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is on the holder's view type, not on the entry itself. It relies on
        // onCreateViewHolder having built the holder class this branch casts to, and any code
        // without a branch here gets no binding.
        when (holder.itemViewType) {
            -7 -> {
                // For gif rows, the entry's text picks one of two fixed drawables, for "started"
                // or "accepted". Any other text sets no image.
                val willowGif = campaignListData[position] as CampaignDetailModel
                if (willowGif.text == "started") {
                    (holder as InflatedBindingHolder).binding.image.setImageResource(2131231112)
                } else if (willowGif.text == "accepted") {
                    (holder as InflatedBindingHolder).binding.image.setImageResource(2131231073)
                }
            }
            -6 -> {
                val mediaWrapper = campaignListData[position] as MediaUrlItem
                // mediaType is matched by substring, so a value such as "image/png" goes to Glide
                // as a still, and one containing "video" goes to the player. A null type skips
                // both, but the row click below is still installed.
                val mediaType = mediaWrapper.mediaType
                val playerHolder = holder as VideoHolder
                mediaType?.let {
                    if (it.contains("image")) {
                        Glide.with(playerHolder.itemView.context)
                            .load(mediaWrapper.mediaUrl).into(playerHolder.binding.thumbnail)
                    } else {
                        if (it.contains("video")) {
                            playerHolder.binding.apply {
                                // Only the video path shows the controls; the image path leaves
                                // their visibility as it was.
                                controlsGroup.visibility = View.VISIBLE
                                Uri.parse(mediaWrapper.mediaUrl)?.let {
                                    CoroutineUtils.loadVideo(playerView, it)
                                    // Glide loads from the same URI into the player's exo_artwork
                                    // view, which is then made visible.
                                    val artWork = playerView.findViewById<ImageView>(R.id.exo_artwork)!!
                                    Glide.with(root.context).asDrawable().load(it)
                                        .centerInside()
                                        .into(
                                            artWork
                                        )
                                    artWork.visibility = View.VISIBLE
                                }
                                // Clicks on the player and on the close button go to static
                                // VideoHolder handlers, which receive this holder and this entry.
                                playerView.setOnClickListener { v -> VideoHolder.onVideoClick(playerHolder, mediaWrapper, v) }
                                closeButton.setOnClickListener { v ->
                                    VideoHolder.onPreviewClick(
                                        playerHolder,
                                        mediaWrapper,
                                        v
                                    )
                                }
                            }
                        }
                    }
                }
                // The whole row opens a preview of the entry through onItemClick, using the
                // position captured at bind time.
                holder.itemView.setOnClickListener {
                    onItemClick(holder, this, position, it)
                }
            }
            -12 -> {
                // Each draft code binds the shared DraftViewHolder with its own label: -12
                // community, -14 question, -13 poll, -11 draft. The is-check means a holder of
                // another class is left unbound rather than causing a throw.
                if (holder is DraftViewHolder) {
                    holder.bind("community")
                }
            }
            -14 -> {
                if (holder is DraftViewHolder) {
                    holder.bind("question")
                }
            }
            -13 -> {
                if (holder is DraftViewHolder) {
                    holder.bind("poll")
                }
            }
            -11 -> {
                if (holder is DraftViewHolder) {
                    holder.bind("draft")
                }
            }
            -5 -> {
                // The date row shows the entry's text unchanged; no date formatting happens here.
                val dateWrapper = campaignListData[position] as CampaignDetailModel
                (holder as BindingHolder).binding.dateText.text = dateWrapper.text
            }
            -3 -> {
                // The step row hands the entry's step to the indicator. Its title opens a
                // submission through a static handler that receives this adapter and the position.
                val stepWrapper = campaignListData[position] as CampaignDetailModel
                (holder as CampaignStepHolder).stepIndicator.setStep(stepWrapper.step)
                holder.titleView.setOnClickListener {
                    CampaignStepHolder.onSubmissionClick(holder, this, position, it)
                }
            }
            -4 -> {
                val messageWrapper = campaignListData[position] as CampaignDetailModel
                val message = (holder as GenericBindingHolder)
                // The whole entry goes to the data binding. The title is shown only when the entry
                // carries a click listener, which then becomes the title's listener; without one
                // the title is set to GONE, so a recycled row's earlier title does not stay
                // visible.
                message.binding.setItem(
                    messageWrapper)
                val mediaItem = messageWrapper.clickListener
                mediaItem?.apply {
                    message.binding.titleText.visibility = View.VISIBLE
                    message.binding.titleText.setOnClickListener(this)
                } ?: run {
                    message.binding.titleText.visibility = View.GONE
                }
            }
            -8 -> {
                // Nothing is bound when the holder is another class, communityContent is null, or
                // the holder's binding is null.
                if (holder is GenericInflateHolder) {
                    val itemWrapper = campaignListData[position] as DeliverableItem
                    itemWrapper.communityContent?.let { item ->
                        holder.binding?.apply {
                            setUserName(item.post)
                            // The avatar comes from the first image URL only. A null list hides
                            // the avatar, while a non-null empty list leaves its visibility as it
                            // was.
                            item.imageUrl?.run {
                                if (this.isNotEmpty()) {
                                    Glide.with(root.context).load(this.first()).into(avatarView)
                                    avatarView.visibility = View.VISIBLE
                                }
                            } ?: run {
                                avatarView.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            -9 -> {
                if (holder is ListItemViewHolder) {
                    val itemWrapper = campaignListData[position] as DeliverableItem
                    itemWrapper.communityContent?.let { item ->
                        holder.binding.apply {
                            setTitle(item.pollText)
                            // A poll row takes one of two layouts. For an image poll, the list is
                            // hidden and the texts of the first two options are loaded as bitmaps
                            // into the header and footer image views, and the branch yields null.
                            // For a text poll, the options, or an empty list, feed a new
                            // PollOptionAdapter.
                            val listAdapter = if (item.imagePoll == true) {
                                listView.visibility = View.GONE
                                container.visibility = View.VISIBLE
                                val ctx = container.context ?: return
                                Glide.with(ctx)
                                    .asBitmap()
                                    .load(item.options?.get(0)?.option ?: "")
                                    .placeholder(R.drawable.image_placeholder)
                                    .into(holder.binding.headerBinding.imageView)
                                Glide.with(ctx)
                                    .asBitmap()
                                    .load(item.options?.get(1)?.option ?: "")
                                    .placeholder(R.drawable.image_placeholder)
                                    .into(holder.binding.footerBinding.imageView)
                                null
                            } else {
                                listView.visibility = View.VISIBLE
                                container.visibility = View.GONE
                                PollOptionAdapter(item.options ?: listOf())
                            }
                            // Only a text poll reaches this block. The new adapter becomes the
                            // binding's presenter, and the presenter read back from the binding is
                            // then told to redraw.
                            listAdapter?.apply {
                                setPresenter(this)
                                holder.binding
                                    .mPresenter
                                    ?.apply { notifyDataSetChanged() }
                            }
                        }
                    }
                }
            }
            -10 -> {
                if (holder is VideoViewHolder) {
                    val itemWrapper = campaignListData[position] as DeliverableItem
                    // A blank or missing post text hides the comment view; a non-blank one sets
                    // the text and shows the view.
                    itemWrapper.communityContent?.communityPostText?.let { text ->
                        if (text.isNotBlank()) {
                            holder.binding.captionText.text = text
                            holder.binding.captionText.visibility = View.VISIBLE
                        } else {
                            holder.binding.captionText.visibility = View.GONE
                        }
                    } ?: run {
                        holder.binding.captionText.visibility = View.GONE
                    }
                    // Post rows read only the first attachment: its image fills the thumbnail and
                    // its video loads into the player, and each part hides its view when it is
                    // missing. With no attachments list, the thumbnail is hidden but bottomGroup
                    // is left as it was. An empty list changes neither view.
                    itemWrapper.communityContent?.attachments?.run {
                        if (this.isNotEmpty()) {
                            //load thumbnail view
                            this.first().image?.apply {
                                holder.binding.thumbnailView.visibility = View.VISIBLE
                                Glide.with(holder.binding.root.context)
                                    .asBitmap()
                                    .load(this)
                                    .into(holder.binding.thumbnailView)
                            } ?: run {
                                holder.binding.thumbnailView.visibility = View.GONE
                            }

                            //load video
                            this.first().video?.apply {
                                holder.binding.bottomGroup.visibility = View.VISIBLE
                                // The video string becomes a Uri for the player and is also given
                                // to Glide to fill the player's artwork view, as in media rows.
                                val uri = Uri.parse(this)
                                uri?.apply {
                                    CoroutineUtils.loadVideo(holder.binding.videoPlayer, uri)
                                    val artWork = holder.binding.videoPlayer.findViewById<ImageView>(
                                        R.id.exo_artwork
                                    )!!
                                    Glide.with(holder.binding.root.context).asDrawable()
                                        .load(this).into(artWork)
                                    artWork.visibility = View.VISIBLE
                                }
                                // Inside this apply, this is the video string, not the adapter, so
                                // both static VideoViewHolder handlers receive the URL string.
                                holder.binding.videoPlayer.setOnClickListener {
                                    VideoViewHolder.onPlayClick(holder, this, it)
                                }
                                holder.binding.playButton.setOnClickListener {
                                    VideoViewHolder.onPosterClick(holder, this, it)
                                }
                            } ?: run {
                                holder.binding.bottomGroup.visibility = View.GONE
                            }
                        }
                    } ?: run {
                        holder.binding.thumbnailView.visibility = View.GONE
                    }
                    //load tagged product
                    val products = itemWrapper.taggedProducts
                    // The top group is shown only for a non-empty products list. The object held
                    // in holder.player.value receives the products and is set as the comment
                    // list's adapter.
                    products?.run {
                        if (this.isEmpty()) {
                            holder.binding.topGroup.visibility = View.GONE
                        } else {
                            holder.binding.topGroup.visibility = View.VISIBLE
                            holder.player.value.taggedProducts = products
                            holder.binding.commentList.adapter = holder.player.value
                        }
                    } ?: run {
                        holder.binding.topGroup.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Each code inflates its own layout, mostly through DataBindingUtil, so the holder gets a
     * generated binding. The codes here must match those in onBindViewHolder, because binding
     * casts holders by code.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {

            -8 -> {
                GenericInflateHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.layout_question_deliverable,
                        parent,
                        false
                    )
                )
            }
            -9 -> {
                ListItemViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.layout_poll_deliverable,
                        parent,
                        false
                    )
                )
            }

            -10 -> {
                VideoViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.layout_post_deliverable,
                        parent,
                        false
                    )
                )
            }

            -14,
            -13,
            -12,
            -11 -> DraftViewHolder(
                ResubmitDraftBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                draftInteractor)
            -7 ->
                InflatedBindingHolder(
                    DataBindingUtil.inflate<ImageOnlyBinding2>(
                        LayoutInflater.from(parent.context),
                        R.layout.gif_view_holderview,
                        parent,
                        false
                    )
                )
            -6 -> {
                VideoHolder(
                    DataBindingUtil.inflate<VideoPlayerBindingBase>(
                        LayoutInflater.from(parent.context),
                        R.layout.media_view_holderview,
                        parent,
                        false
                    )
                )
            }
            -5 ->
                BindingHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), R.layout.date_view_holderview, parent, false
                    )
                )
            -4 ->
                GenericBindingHolder(
                    DataBindingUtil.inflate<ItemInfoBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.message_view_holderview,
                        parent,
                        false
                    )
                )
            -3 ->
                CampaignStepHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.step_view_holderview, parent, false)
                )
            else -> {
                // Any code not listed above, including every non-negative one, gets a blank layout
                // that onBindViewHolder never touches.
                EmptyHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.blank_view_holderview, parent, false)
                )
            }
        }

    companion object {
        /**
         * Reads the entry at position back from the adapter's list and shows it in a
         * MediaPreviewDialog. The entry must be a MediaUrlItem with a non-null mediaUrl, or the
         * cast or the !! throws.
         */
        fun onItemClick(holder: RecyclerView.ViewHolder, adapter :CampaignListAdapter2, position : Int, view : View){
            val context: Context =
                holder.itemView.context
            val data = adapter.campaignListData[position] as MediaUrlItem
            val dialog = MediaPreviewDialog(context, data.mediaUrl!!)
            dialog.show()
        }
    }
}
