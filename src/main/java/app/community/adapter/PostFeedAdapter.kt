/*
 * Shows one post and its comments in a single RecyclerView list. Position 0 is drawn as the full
 * post and every later position as a comment, and all items are PostData diffed by
 * PostDiffCallbacks. onCreateViewHolder picks the layout from getItemViewType, and
 * onBindViewHolder fills it in: media visibility, tagged products, hashtag and mention styling,
 * and click handlers. Likes, replies, hashtags and video picks go to the AppContract passed in,
 * and comment likes also send a "like" reaction through GetSocial Communities. The shared player
 * is attached to a PlayerView only when playVideo starts inline playback.
 */
package app.community.adapter

import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.creditpoints.request.PostData
import app.home.AppContract
import app.home.ViewIds
import app.offers.ui.TaggedProductAdapter
import app.poll.adapter.BindingViewHolder
import app.poll.adapter.VideoPostViewHolder
import app.ui.binding.FeedItemBaseBinding
import app.ui.binding.ItemHeaderBinding2
import app.banking.DebouncedClickListener
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerView
import com.telnonex.R
import com.telnonex.ui.VideoPlayerActivity
import com.google.android.exoplayer2.SimpleExoPlayer
import timber.log.Timber
import im.getsocial.sdk.Communities
import im.getsocial.sdk.GetSocialError
import java.util.regex.Pattern

/**
 * player may be null, in which case the video branch installs no play or thumbnail click handlers.
 * isGroupFeed is read by PostImageClickListener to choose the analytics screen name.
 */
class PostFeedAdapter(
    private val postInteractor: AppContract,
    private val player: SimpleExoPlayer?,
    val isGroupFeed: Boolean
) :
    ListAdapter<PostData, RecyclerView.ViewHolder>(PostDiffCallbacks.POST_DIFF_CALLBACK) {

    /**
     * The two view types only need to differ from each other, and onCreateViewHolder switches on
     * these same values.
     */
    private val postViewType = 8908
    private val commentViewType = 8909

    /**
     * The post must come first in the submitted list. For example, a post with three comments is a
     * list of four items typed post, comment, comment, comment.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> postViewType
            else -> commentViewType
        }
    }


    /**
     * Binding branches on the holder class rather than on the view type: VideoPostViewHolder gets
     * the post layout and BindingViewHolder the comment layout. The !! lookups make a layout that
     * lacks any of these ids crash at bind time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoPostViewHolder) {
            holder.itemView.findViewById<TextView>(ViewIds.tv_is_featured_badge)!!
                .setText(holder.itemView.context.getString(R.string.is_featured_badge))
            holder.itemView.findViewById<TextView>(ViewIds.txtCommentPost)!!
                .setText(holder.itemView.context.getString(R.string.comments))
            val postData = this.getItem(position)
            holder.binding.setModel(postData)
            // A new horizontal layout manager and TaggedProductAdapter are created on each bind of
            // a post that has at least one product.
            val taggedProducts = postData.products
            if (taggedProducts != null && taggedProducts.isNotEmpty()) {
                holder.itemView.findViewById<RecyclerView>(ViewIds.rvProductsAddedToPost)!!
                    .setLayoutManager(
                        LinearLayoutManager(
                            holder.itemView.context,
                            RecyclerView.HORIZONTAL,
                            false
                        )
                    )
                Timber.d("Number of Products --> " + taggedProducts.size)
                holder.itemView.findViewById<RecyclerView>(ViewIds.rvProductsAddedToPost)!!
                    .setAdapter(TaggedProductAdapter(taggedProducts, postInteractor))
            }
            val itemView = holder.itemView
            with(postData) {
                // A video post shows its thumbnail with a play button and keeps the PlayerView
                // hidden until playVideo is called.
                if (hasVideos) {
                    itemView.findViewById<PlayerView>(ViewIds.iv_post_video)!!
                        .setVisibility(View.GONE)
                    itemView.findViewById<ImageView>(ViewIds.iv_postimage)!!.setVisibility(View.VISIBLE)
                    itemView.findViewById<ImageView>(ViewIds.playButton)!!.setVisibility(View.VISIBLE)
                    // imageUrlsJoined is loaded as a single source, with null turned into an empty
                    // string first.
                    with(
                        Glide.with(itemView.findViewById<ImageView>(ViewIds.iv_postimage)!!.context)
                            .load(imageUrlsJoined.orEmpty())
                    ) { into(itemView.findViewById<ImageView>(ViewIds.iv_postimage)!!) }
                    // The Uri is parsed once and shared by both listeners, and the position they
                    // pass is the one captured at this bind.
                    player?.let { player ->
                        val uri = Uri.parse(videoUrlsJoined)
                        itemView.findViewById<ImageView>(ViewIds.playButton)!!.setOnClickListener { clicked ->
                            onPostMediaClick(
                                postData,
                                this@PostFeedAdapter,
                                uri,
                                player,
                                itemView,
                                position,
                                clicked

                            )

                        }
                        itemView.findViewById<ImageView>(ViewIds.iv_postimage)!!
                            .setOnClickListener { clicked ->
                                onPostImageClick(
                                    postData,
                                    this@PostFeedAdapter,
                                    uri,
                                    player,
                                    itemView,
                                    position,
                                    clicked

                                )

                            }
                    }
                } else if (hasImages) {
                    itemView.findViewById<ImageView>(ViewIds.iv_postimage)!!.setVisibility(View.VISIBLE)
                    itemView.findViewById<PlayerView>(ViewIds.iv_post_video)!!
                        .setVisibility(View.GONE)
                } else {
                    itemView.findViewById<ImageView>(ViewIds.iv_postimage)!!.setVisibility(View.GONE)
                    itemView.findViewById<PlayerView>(ViewIds.iv_post_video)!!
                        .setVisibility(View.GONE)
                }
            }

            // The post like uses the position captured at bind time. The comment handlers below
            // instead read holder.adapterPosition again when clicked.
            holder.itemView.findViewById<LinearLayout>(ViewIds.likeLayout)!!
                .setOnClickListener { clicked -> onLikeClick(this, position, clicked) }


            // Commenting on the post itself passes no prefix and no target user, while replying to
            // a comment prefills an @username.
            holder.itemView.findViewById<LinearLayout>(ViewIds.commentLayout)!!
                .setOnClickListener(object :
                    DebouncedClickListener() {
                    override fun onClicked(v: View) {
                        postInteractor.commentOn(null, null)

                    }
                })

            // Forwards the item at the bind-time position to onPostClicked.
            holder.itemView.findViewById<ImageView>(ViewIds.ivAction)!!
                .setOnClickListener(object :
                    DebouncedClickListener() {
                    override fun onClicked(v: View) {
                        postInteractor.onPostClicked(getItem(position))
                    }
                })

            // PostImageClickListener decides between the image carousel and the video player, and
            // it gets the adapter so it can read isGroupFeed.
            holder.itemView.findViewById<ImageView>(ViewIds.iv_postimage)!!
                .setOnClickListener(
                    PostImageClickListener(
                        postData,
                        this@PostFeedAdapter,
                        holder
                    )
                )

            // The text is wrapped in a SpannableString so hashtags and mentions can carry click
            // and colour spans.
            val postText = getItem(position).postText
            if (postText != null) {
                val content = SpannableString(postText)
                // Matches '#' followed by letters, digits or underscores, with at least one
                // letter. In "Hi #top_5 #42", "#top_5" spans indices 3 to 9 and is styled, while
                // "#42" has no letter and stays plain. The pattern is compiled again on every
                // bind.
                val matcher = Pattern.compile("(#[\\p{L}\\d_]*\\p{L}[\\p{L}\\d_]*)").matcher(content)
                while (matcher.find()) {
                    val startIndex = matcher.start()
                    val endIndex = matcher.end()
                    content.setSpan(object :
                        ClickableSpan() {
                        override fun onClick(view: View) {
                            // start + 1 drops the '#', so the example above reports "top_5". The
                            // handler captures content and this match's indices.
                            postInteractor.onHashTagClicked(content.subSequence(startIndex + 1, endIndex).toString())

                        }

                        // Removes the underline that ClickableSpan draws by default.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                        }
                    }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // A colour span over the same range as the clickable span gives the hashtag
                    // its turquoise colour.
                    content.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.turquoise
                            )
                        ),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }//end while loop

                // Mention ranges come from the model rather than from parsing. Each start and end
                // must lie within postText, or setSpan throws IndexOutOfBoundsException.
                getItem(position).mentions.forEach { mention ->
                    val startIndex = mention.getStartIndex()
                    val endIndex = mention.getEndIndex()
                    // PostMentionSpan ignores taps, so a mention is highlighted but tapping it
                    // does nothing.
                    content.setSpan(PostMentionSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    content.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.mention_highlight_color
                            )
                        ),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // LinkMovementMethod routes taps on the TextView to its ClickableSpans. Without it
                // the hashtag onClick is never called.
                holder.itemView.findViewById<TextView>(ViewIds.tvFeedContent)!!.setText(content)
                holder.itemView.findViewById<TextView>(ViewIds.tvFeedContent)!!.setClickable(true)
                holder.itemView.findViewById<TextView>(ViewIds.tvFeedContent)!!
                    .setMovementMethod(LinkMovementMethod.getInstance())
            }
        } else if (holder is BindingViewHolder) {
            // A comment is the same PostData type as the post and is bound through the comment
            // layout's viewModel variable.
            val commentData = this.getItem(position)
            val commentBinding = holder.binding
            commentBinding.setViewModel(commentData)
            holder.itemView.findViewById<TextView>(ViewIds.txtLikeComment)!!
                .setOnClickListener(object : DebouncedClickListener() {
                    override fun onClicked(v: View) {
                        // The position is read again at click time so the right item is found even
                        // if the list changed after binding. NO_POSITION means the holder no
                        // longer shows an item, and the tap is dropped.
                        val currentPosition = holder.adapterPosition
                        if (currentPosition == RecyclerView.NO_POSITION) return
                        val item = getItem(currentPosition)
                        val liked = item.isLikedByMe
                        // A null like state ignores the tap. Otherwise the interactor is told
                        // first with isComment true, and then the reaction is sent: liked false
                        // leads to addReaction and liked true to removeReaction.
                        if (liked!=null) {
                            postInteractor.onLikeToggled(!liked, item, true)
                            if (!liked) {
                                val successListener: () -> Unit = {
                                    Timber.d(item.postId + " liked " + !liked + " successfully")
                                }
                                val failureListener: (GetSocialError) -> Unit = {
                                    Timber.d(item.postId + " liked " + !liked + " failure")
                                }
                                // Both callbacks only log, so on failure the state already passed
                                // to onLikeToggled is not reverted here.
                                Communities.addReaction("like", item.postId, successListener, failureListener)
                            } else {
                                val successListener: () -> Unit = {
                                    Timber.d(item.postId + " unliked " + !liked + " successfully")
                                }
                                val failureListener: (GetSocialError) -> Unit = {
                                    Timber.d(item.postId + " unliked " + !liked + " failure")
                                }
                                Communities.removeReaction("like", item.postId, successListener, failureListener)
                            }
                        }
                    }
                })
            holder.itemView.findViewById<TextView>(ViewIds.txtComment)!!
                .setText(holder.itemView.context.getString(R.string.comment))
            holder.itemView.findViewById<TextView>(ViewIds.txtComment)!!
                .setOnClickListener(object : DebouncedClickListener() {
                    override fun onClicked(v: View) {
                        // This uses the same stale-position guard as the like handler. The prefix
                        // is "@" plus the username plus a space, so user1 gives "@user1 ", and the
                        // comment author's social user id is the reply target.
                        val currentPosition = holder.adapterPosition
                        if (currentPosition == RecyclerView.NO_POSITION) return
                        postInteractor.commentOn(
                            "@" + getItem(currentPosition).username + " ",
                            getItem(currentPosition).getSocialUserId
                        )
                    }
                })

            // Applies the same hashtag and mention styling as the post text, but with
            // CommentMentionSpan, and writes the result to the comment text view.
            if (getItem(position).postText != null) {
                val postText = getItem(position).postText
                val content = SpannableString(postText)
                val matcher = Pattern.compile("(#[\\p{L}\\d_]*\\p{L}[\\p{L}\\d_]*)").matcher(content)
                while (matcher.find()) {
                    val startIndex = matcher.start()
                    val endIndex = matcher.end()
                    content.setSpan(object :
                        ClickableSpan() {
                        override fun onClick(view: View) {
                            postInteractor.onHashTagClicked(content.subSequence(startIndex + 1, endIndex).toString())
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                        }
                    }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    content.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.turquoise
                            )
                        ),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }//end while loop

                getItem(position).mentions.forEach { mention ->
                    val startIndex = mention.getStartIndex()
                    val endIndex = mention.getEndIndex()
                    content.setSpan(CommentMentionSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    content.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.mention_highlight_color
                            )
                        ),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                holder.itemView.findViewById<TextView>(ViewIds.txtCommentText)!!.setText(content)
                holder.itemView.findViewById<TextView>(ViewIds.txtCommentText)!!.setClickable(true)
                holder.itemView.findViewById<TextView>(ViewIds.txtCommentText)!!
                    .setMovementMethod(LinkMovementMethod.getInstance())
            }
        }
    }


    /**
     * Any unknown view type falls back to the comment layout, so only position 0 gets item_social.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      return when(viewType){
            postViewType -> {
                val binding = DataBindingUtil.inflate<FeedItemBaseBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_social,
                    parent,
                    false
                )
                VideoPostViewHolder(binding)
            }
            commentViewType -> {
                val binding = DataBindingUtil.inflate<ItemHeaderBinding2>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_comment,
                    parent,
                    false
                )
                BindingViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<ItemHeaderBinding2>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_comment,
                    parent,
                    false
                )
                BindingViewHolder(binding)
            }
        }

    }

    /**
     * Switches the row from thumbnail to inline playback. The interactor is told the uri and
     * position first, then the PlayerView is shown, the thumbnail and play button are hidden, and
     * the shared player is attached. The PlayerView is looked up by R.id with a safe call, so a
     * missing view is skipped instead of crashing.
     */
    private fun playVideo(uri: Uri, player: SimpleExoPlayer?, itemView: View, position: Int) {
      postInteractor.onVideoPicked(uri,position)
        itemView.findViewById<PlayerView>(R.id.iv_post_video)?.setVisibility(View.VISIBLE)
        itemView.findViewById<ImageView>(ViewIds.iv_postimage)!!.setVisibility(View.GONE)
        itemView.findViewById<ImageView>(ViewIds.playButton)!!.setVisibility(View.GONE)
        itemView.findViewById<PlayerView>(R.id.iv_post_video)?.setPlayer(player);
    }

    companion object {
        /**
         * Uses the position captured at bind time. A null like state is ignored; otherwise the
         * opposite state is reported with isComment false, and no reaction call is made here,
         * unlike the comment like handler.
         */
        private fun onLikeClick(
            adapter: PostFeedAdapter,
            position: Int,
            clicked: View) {
            val liked = adapter.getItem(position).isLikedByMe
            if (liked!=null) {
                adapter.postInteractor.onLikeToggled(!liked, adapter.getItem(position),false)
            }
        }

        /**
         * An MP4 video plays inline in the row. Any other video opens VideoPlayerActivity with
         * videoUrlsJoined, with null replaced by an empty string.
         */
        private fun onPostImageClick(
            postData: PostData,
            adapter: PostFeedAdapter,
            uri: Uri,
            player: SimpleExoPlayer?,
            itemView: View,
            position: Int,
            clicked: View
        ) {
            if (postData.hasMp4Video) {
                adapter.playVideo(uri, player, itemView, position)
            } else {
                itemView.context?.startActivity(
                    VideoPlayerActivity.createIntent(
                        itemView.context,
                        postData.videoUrlsJoined ?: ""
                    )
                )
            }
        }

        /**
         * Makes the same decision as onPostImageClick, for taps on the play button.
         */
        private fun onPostMediaClick(
            postData: PostData,
            adapter: PostFeedAdapter,
            uri: Uri,
            player: SimpleExoPlayer?,
            itemView: View,
            position: Int,
            clicked: View
        ) {
            if (postData.hasMp4Video) {
                adapter.playVideo(uri, player, itemView, position)
            } else {
                itemView.context?.startActivity(
                    VideoPlayerActivity.createIntent(
                        itemView.context,
                        postData.videoUrlsJoined ?: ""
                    )
                )
            }
        }
    }


}
