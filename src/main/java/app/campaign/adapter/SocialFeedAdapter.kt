/*
 * Renders a paged community feed in which each row is a post, a text or image poll, a question or
 * a header. getItemViewType encodes a row's CommunityObjectType as its ordinal, and
 * onCreateViewHolder decodes that number through objectTypes to pick the holder. onBindViewHolder
 * then casts the row's actualItem to the model that type carries and fills the views. Taps are
 * forwarded to the AppContract interactor or to helper listeners that receive the adapter and the
 * bound position. Video rows need the shared player from setExoPlayer before they are bound.
 */
package app.campaign.adapter

import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.home.AppContract
import app.home.ViewIds
import app.offers.ui.TaggedProductAdapter
import app.ui.binding.FeedItemBaseBinding
import app.poll.adapter.PollPage
import app.poll.adapter.PollViewHolder
import app.poll.adapter.PollViewHolder2
import app.poll.adapter.QuestionDetailsPreDrawListener
import app.poll.adapter.QuestionViewHolder
import app.poll.adapter.VideoPostViewHolder
import app.creditpoints.request.CommunityObject
import app.creditpoints.request.PollItem
import app.creditpoints.request.PostData
import core.utils.inflate
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerView
import com.telnonex.R
import com.telnonex.community.model.CommunityObjectType
import com.telnonex.community.model.QuestionsResponse
import com.telnonex.ui.telnonex2.ImageCarouselActivity
import de.hdodenhof.circleimageview.CircleImageView
import com.google.android.exoplayer2.SimpleExoPlayer
import im.getsocial.sdk.communities.Mention
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import timber.log.Timber

/**
 * Rows are CommunityObject items delivered by paging, and each can be null while its page is still
 * loading.
 */
class SocialFeedAdapter(basePageInteractor: AppContract) :
    PagingDataAdapter<CommunityObject, ViewHolder>(diffCallback = diffCallback) {

    val interactor = basePageInteractor

    /**
     * The index into this array is the ordinal returned by getItemViewType, so the two methods
     * stay in step without a separate lookup table.
     */
    private val objectTypes = CommunityObjectType.values()

    /**
     * This must be set before any post with videos is bound, because binding such a post
     * dereferences it with !!.
     */
    private var exoPlayer: SimpleExoPlayer? = null

    companion object {
        /**
         * Rows count as the same when their communityObjectId matches, and are redrawn only when
         * the whole object differs by equals.
         */
        val diffCallback = object : DiffUtil.ItemCallback<CommunityObject>() {

            override fun areItemsTheSame(oldItem: CommunityObject, newItem: CommunityObject): Boolean {
                return oldItem.communityObjectId == newItem.communityObjectId
            }

            override fun areContentsTheSame(oldItem: CommunityObject, newItem: CommunityObject): Boolean {
                return oldItem == newItem
            }
        }

    }

    /**
     * A placeholder row (null item) or a row without a type yields -1. onCreateViewHolder turns
     * that into an UnknownViewHolder, because getOrNull(-1) is null.
     */
    override fun getItemViewType(position: Int): Int {
        val execute = getItem(position)

        val execute2 = execute?.communityObjectType?.ordinal

        return if (execute2 != null) {
            execute2
        } else {
            -1
        }
    }

    fun setExoPlayer(exoPlayer: SimpleExoPlayer){
        this.exoPlayer = exoPlayer
    }

    /**
     * Both casts in each branch rely on the data: SOCIAL_POST must carry PostData and is always
     * given a VideoPostViewHolder by onCreateViewHolder. The poll and question branches instead
     * check the holder type and skip binding when it does not match.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = getItem(position)

        val type = item?.communityObjectType

        val actualItemObject = item?.actualItem

        when(type){
            CommunityObjectType.SOCIAL_POST -> {

                val post = actualItemObject as PostData

                (holder as VideoPostViewHolder).binding.setModel(post)

                with(holder.itemView){

                    // These labels are set on every bind, so recycled rows always show the current
                    // string resources.
                    findViewById<TextView>(ViewIds.tv_is_featured_badge)!!.text = context.getString(R.string.is_featured_badge)

                    findViewById<TextView>(ViewIds.txtCommentPost)!!.text = context.getString(R.string.comments)

                    // The product list is only set when non-empty; otherwise the adapter is
                    // cleared so a recycled view does not show the previous post's products.
                    if (post.products.isNullOrEmpty().not()){
                        // Tagged products scroll horizontally inside the row, and a new
                        // TaggedProductAdapter is built for each bind.
                        findViewById<RecyclerView>(ViewIds.rvProductsAddedToPost)!!.layoutManager  = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
                        Timber.d("Number of Products --> ${post.products!!.size}")
                        findViewById<RecyclerView>(ViewIds.rvProductsAddedToPost)!!.adapter = TaggedProductAdapter(post.products!!,interactor)
                    } else {
                        findViewById<RecyclerView>(ViewIds.rvProductsAddedToPost)!!.adapter = null
                    }

                    findViewById<TextView>(ViewIds.tv_topics_tag)?.visibility = View.GONE

                    // There are three media layouts. A video shows a thumbnail plus a play button
                    // with the player view hidden. Images show only the image view. Without
                    // either, every media view is hidden.
                    if (post.hasVideos){

                        Timber.d("Video--> Video on position $position")
                        findViewById<PlayerView>(ViewIds.iv_post_video)!!.visibility = View.GONE
                        findViewById<ImageView>(ViewIds.iv_postimage)!!.visibility = View.VISIBLE
                        findViewById<ImageView>(ViewIds.playButton)!!.visibility = View.VISIBLE

                        // The thumbnail for a video post comes from imageUrlsJoined, and a missing
                        // value loads an empty string instead.
                        Glide
                            .with(findViewById<ImageView>(ViewIds.playButton)!!.context)
                            .load(post.imageUrlsJoined ?: "")
                            .into(findViewById<ImageView>(ViewIds.iv_postimage)!!)

                        // This throws if setExoPlayer has not been called before a video post is
                        // bound.
                        val player = exoPlayer!!
                        val videoUrl = Uri.parse(post.videoUrlsJoined)
                        // The holder's player property receives the interactor, not the ExoPlayer
                        // instance captured above.
                        holder.player = interactor


                        // The play button and the thumbnail hand the same post, URI and player to
                        // the holder; only the holder method differs.
                        findViewById<ImageView>(ViewIds.playButton)!!.setOnClickListener {
                            holder.onPlayClick(
                               post,
                                videoUrl,
                                player,
                                it
                            )
                        }

                        findViewById<ImageView>(ViewIds.iv_postimage)!!.setOnClickListener{
                            holder.onPostClick(
                               post,
                                videoUrl,
                                player,
                                it
                            )
                        }

                    } else if (post.hasImages){

                        findViewById<ImageView>(ViewIds.artWork)!!.visibility = View.GONE
                        findViewById<ImageView>(ViewIds.iv_postimage)!!.visibility = View.VISIBLE
                        findViewById<PlayerView>(ViewIds.iv_post_video)!!.visibility = View.GONE
                        findViewById<ImageView>(ViewIds.playButton)!!.visibility = View.GONE

                    }   else {

                            findViewById<ImageView>(ViewIds.artWork)!!.visibility = View.GONE
                            findViewById<ImageView>(ViewIds.iv_postimage)!!.visibility = View.GONE
                            findViewById<PlayerView>(ViewIds.iv_post_video)!!.visibility = View.GONE
                            findViewById<ImageView>(ViewIds.playButton)!!.visibility = View.GONE

                        }

                    // The item is looked up again at click time instead of using post. The request
                    // is the negation of isLikedByMe, so a liked post asks for unlike. Nothing
                    // happens if the row is gone, is not PostData or has a null isLikedByMe.
                    findViewById<LinearLayout>(ViewIds.likeLayout)!!.setOnClickListener {
                        val execute = getItem(position)?.actualItem as? PostData
                        val isLiked = execute?.isLikedByMe
                        isLiked?.let {
                            interactor.onPostUpdated(execute, !it)
                        }
                    }


                    // The comment area gets ProfileLinkClickListener, which receives the post,
                    // this adapter and the bound position.
                    findViewById<LinearLayout>(ViewIds.commentLayout)!!
                        .setOnClickListener (ProfileLinkClickListener(post,this@SocialFeedAdapter,position))


                    val feedText = post.postText

                    if (feedText!= null){
                        val spannableString = SpannableString(feedText)
                        // A hashtag is '#' followed by letters, digits or underscores, with at
                        // least one letter. "#tag_1" and "#1a" match, "#123" does not, and in
                        // "#abc!" only "#abc" is covered. Each match gets a LinkSpan and the
                        // turquoise colour over the same range.
                        val matcher = Pattern.compile("(#[\\p{L}\\d_]*\\p{L}[\\p{L}\\d_]*)").matcher(spannableString)
                        while (matcher.find()) {
                            val start = matcher.start()
                            val end = matcher.end()
                            // Attach LinkSpan that really makes this word clickable
                            spannableString.setSpan(
                                LinkSpan(this@SocialFeedAdapter, spannableString, start, end),
                                start,
                                end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // Apply color
                            spannableString.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(context, R.color.turquoise)),
                                start, end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        // Mention ranges come straight from mention.startIndex and endIndex.
                        // setSpan throws if they fall outside postText, so they must index into
                        // that text.
                        post.mentions.forEach{ mention: Mention ->
                            val objectTypeToIndexRanges = mention.startIndex
                            val objectTypeToIndexRanges1 = mention.endIndex

                            spannableString.setSpan(
                                NoOpLinkSpan(),
                                objectTypeToIndexRanges,
                                objectTypeToIndexRanges1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            spannableString.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(context, R.color.mention_highlight_color)),
                                objectTypeToIndexRanges,
                                objectTypeToIndexRanges1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        // LinkMovementMethod lets any clickable spans set above handle taps on the
                        // text.
                        findViewById<TextView>(ViewIds.tvFeedContent)!!.apply {
                            text = spannableString
                            setClickable(true)
                            setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    } else {
                        // The text is cleared explicitly so a recycled row does not keep the
                        // previous post's content.
                        findViewById<TextView>(ViewIds.tvFeedContent)!!.text = ""
                    }

                    // A tap on the row opens the item through onItemAction with the post id and
                    // all three flags false.
                    setOnClickListener {
                        interactor.onItemAction(position, post.postId, false, false, false)
                    }

                    // A tap that leaves any selection in the text is not forwarded. Only a tap
                    // with no selection opens the item, the same way a row tap does.
                    findViewById<TextView>(ViewIds.tvFeedContent)!!.setOnClickListener { view ->

                        val textView = view as TextView

                        if (textView.selectionStart != -1 || textView.selectionEnd != -1) {
                            // Do Nothing
                        } else {
                            interactor.onItemAction(position, post.postId, false, false, false)
                        }
                    }

                    // For posts without video, tapping the image opens ImageCarouselActivity with
                    // the joined image URLs. This also replaces the click listener a recycled
                    // video row may have left on the image view.
                    if (post.hasVideos.not()){
                        findViewById<ImageView>(ViewIds.iv_postimage)!!.setOnClickListener {
                            if (context != null) {
                                val intent1 = ImageCarouselActivity
                                    .createIntent(context, post.imageUrlsJoined ?: "")

                                context.startActivity(intent1)
                            }
                        }
                    }


                    // The action icon gets PostClickListener with this adapter and the position.
                    findViewById<ImageView>(ViewIds.ivAction)!!.setOnClickListener (
                        PostClickListener(this@SocialFeedAdapter,position))

                }


            }

            // If the holder is not a PollViewHolder, the row stays unbound and no error is raised.
            CommunityObjectType.SOCIAL_TEXT_POLL -> {
                if (holder is PollViewHolder) {
                    holder.bindPoll(pollResponse = (actualItemObject as PollItem), ell = interactor, pollType = PollPage.PollListing)
                }
            }

            CommunityObjectType.SOCIAL_QUESTION -> {

                if (holder is QuestionViewHolder){

                    val question = actualItemObject as QuestionsResponse

                   with(holder.itemView){

                        findViewById<TextView>(ViewIds.tvUserName)!!.text = question.askerName

                        val category = question.categoryName

                        // A null date becomes an empty string, so it goes through the same failure
                        // path as an unparseable value.
                        val execute = question.date ?: ""

                       // The input is read as UTC with milliseconds and a literal Z, then shown in
                       // GMT+5:30. For example, a time of 20:00:00.000Z appears as 1:30 AM on the
                       // following day.
                       val simpleDateFormat = SimpleDateFormat(
                           "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                           Locale.ENGLISH
                       )

                       val resultFormat = SimpleDateFormat("d MMM, yyyy 'at' h:mm a",
                           Locale.ENGLISH)

                       resultFormat.timeZone = TimeZone.getTimeZone("GMT+5:30")

                       simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")

                       var dateTime: String? = null

                       // On a ParseException, dateTime stays null and the posted-time view shows
                       // an empty string.
                       try {
                           dateTime = resultFormat.format(simpleDateFormat.parse(execute))
                       }catch (e: ParseException){
                           e.printStackTrace()
                       }

                       findViewById<TextView>(ViewIds.tvFeedPostedTime)!!.text = dateTime.orEmpty()
                       findViewById<TextView>(ViewIds.tv_question_details)!!.text = question.postText

                       // QuestionDetailsPreDrawListener receives the row view and runs before the
                       // question text is drawn.
                       findViewById<TextView>(ViewIds.tv_question_details)!!.viewTreeObserver
                           .addOnPreDrawListener(QuestionDetailsPreDrawListener(this))

                     val numbers = question.topAnswer

                     // With no top answer, only the first-to-answer placeholder shows. Otherwise
                     // the placeholder label and the answer text show instead.
                     if ( numbers.isNullOrEmpty() ){
                         findViewById<TextView>(ViewIds.tv_first_to_answer_ph)!!.visibility = View.VISIBLE
                         findViewById<TextView>(ViewIds.tv_top_answer_placeholder)!!.visibility = View.GONE
                         findViewById<TextView>(ViewIds.tv_top_answer_value)!!.visibility = View.GONE
                     }else{
                         findViewById<TextView>(ViewIds.tv_first_to_answer_ph)!!.visibility = View.GONE
                         findViewById<TextView>(ViewIds.tv_top_answer_placeholder)!!.visibility = View.VISIBLE
                         findViewById<TextView>(ViewIds.tv_top_answer_value)!!.visibility = View.VISIBLE
                         findViewById<TextView>(ViewIds.tv_top_answer_value)!!.text = question.topAnswer ?: ""
                     }

                     Glide.with(findViewById<CircleImageView>(ViewIds.ivAvatar)!!.context)
                         .load(question.profileImage)
                         .into(findViewById<CircleImageView>(ViewIds.ivAvatar)!!)

                     // Load Image -->
                     val imagePath = question.imageUrl

                     // presence is true when there is no image path, so true hides the image view
                     // and false loads the image with Glide.
                     val presence = imagePath.isNullOrEmpty()

                     val imageView = findViewById<ImageView>(ViewIds.iv_question_image)!!

                     when(presence){
                         true -> {
                             imageView.visibility = View.GONE
                         }
                         false -> {
                             imageView.visibility = View.VISIBLE
                             Glide.with(imageView.context)
                                 .load(imagePath)
                                 .into(imageView)
                         }
                     }

                     // A tap on the row calls onNoVoteClick, the answer button calls
                     // onYesVoteClick and the share view calls onDetailsClick, each with the
                     // interactor, the question and the tapped view.
                     setOnClickListener{ view ->
                         QuestionViewHolder.onNoVoteClick(
                             interactor,
                             question,
                             view
                         )
                     }

                     findViewById<TextView>(ViewIds.btn_answer)!!.setOnClickListener { view ->
                         QuestionViewHolder.onYesVoteClick(
                             interactor,
                             question,
                             view
                         )
                     }

                      findViewById<TextView>(ViewIds.txtSharePost)!!.setOnClickListener { view ->
                          QuestionViewHolder.onDetailsClick(
                              interactor,
                              question,
                              view
                          )
                      }


               }


                }



            }

            // Image polls bind only when the holder is a PollViewHolder2, and the interactor is
            // passed as the listener.
            CommunityObjectType.SOCIAL_IMAGE_POLL -> {
                if (holder is PollViewHolder2) {
                    holder.bindPoll(pollResponse = (actualItemObject as PollItem), listener = interactor)
                }
            }

            else -> {}

        }

    }

    /** The feed row at position, or null while paging has not loaded it. */
    fun getCommunityObject(position: Int): CommunityObject? = getItem(position)

    /**
     * This holder wraps an empty View for rows whose type cannot be resolved, and nothing is bound
     * to it.
     */
    inner class UnknownViewHolder(itemView: View) : ViewHolder(itemView)


    /**
     * Header rows are inflated here but have no binding branch in onBindViewHolder.
     */
    inner class HeaderViewHolder(itemView: View) : ViewHolder(itemView)

    /**
     * viewType is the ordinal from getItemViewType. getOrNull maps -1 or any out-of-range value to
     * null instead of throwing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return when (objectTypes.getOrNull(viewType)) {

            CommunityObjectType.SOCIAL_POST -> {
                // Data binding inflation is used here because the bind step calls setModel on the
                // holder's binding.
                VideoPostViewHolder(
                    DataBindingUtil.inflate<FeedItemBaseBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.item_social,
                        parent,
                        false
                    )
                )
            }

            CommunityObjectType.HEADER -> {
                HeaderViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_social_header, parent, false)
                )
            }

            CommunityObjectType.SOCIAL_TEXT_POLL -> {
                PollViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_xo_polls, parent, false)
                )
            }

            CommunityObjectType.SOCIAL_IMAGE_POLL -> {
                PollViewHolder2(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_xo_polls_image, parent, false)
                )
            }

            CommunityObjectType.SOCIAL_QUESTION -> {
                QuestionViewHolder(
                    parent.inflate(R.layout.item_xo_question)
                )
            }

            // Rows without a type get a blank, zero-content view, so the list can lay out before
            // the page loads.
            null -> UnknownViewHolder(View(parent.context))
        }

    }
}
