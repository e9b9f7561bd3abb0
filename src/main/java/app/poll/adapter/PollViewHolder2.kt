/*
 * Binds one poll with two image options into a recycled list row and sends its taps to a
 * PollActionListener. bindPoll looks up the row's views and finds the single winning option. For
 * each of the two option slots, it then loads the image and sets the border, the percentage text
 * and the badge. Which of these show depends on whether the viewer can still vote: no recorded
 * vote and not the owner. It also turns the UTC publish and expiry timestamps into GMT+5:30
 * display text. The companion's click handlers pass events to the listener, except that after
 * voting an image tap opens a carousel.
 */
package app.poll.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.showToast
import app.home.ViewIds
import app.creditpoints.request.PollItem
import app.poll.model.PollOptionX
import com.bumptech.glide.Glide
import com.telnonex.R
import com.telnonex.customviews.telnonex2.ImagePollView
import com.telnonex.ui.telnonex2.ImageCarouselActivity
import de.hdodenhof.circleimageview.CircleImageView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class PollViewHolder2(itemView: View) :
  RecyclerView.ViewHolder(itemView) {
  /**
   * Rebuilt on every bind, so it holds the two option views of the latest bindPoll call and is
   * uninitialized before the first one.
   */
  lateinit var imagePollViews: Array<ImagePollView?>


  /**
   * Every click lambda set here captures this pollResponse, so rebinding a recycled row replaces
   * the previous item's handlers.
   */
  fun bindPoll(pollResponse: PollItem, listener: PollActionListener?) {
    itemView.findViewById<ImageView>(ViewIds.ivAction)!!.visibility = View.VISIBLE
    itemView.findViewById<ImageView>(ViewIds.ivAction)!!.setOnClickListener {
      onActionButtonClick(listener, pollResponse, it)
    }
    itemView.findViewById<LinearLayout>(ViewIds.shareLayout)!!.setOnClickListener {
      onShareButtonClick(listener, pollResponse, it)
    }

    // The order of these ids fixes which view shows pollOptions[0] and which shows pollOptions[1].
    val imageIds = intArrayOf(R.id.iv_poll_1, R.id.iv_poll_2)

    imagePollViews = arrayOfNulls(2)
    for (i in 0..1) {
      imagePollViews[i] = itemView.findViewById(imageIds[i])
    }
    // Captured once per bind, so an image tap reports this position rather than the position at
    // the moment of the tap.
    val pollIndex = adapterPosition

    // An option wins only when it has more votes than every other option
    var winningOptionId = ""
    pollResponse.pollOptions?.let { pollOptions ->
      for (pollOption in pollOptions) {
        // Counts the options with strictly fewer votes, treating a null count as 0. With votes 5
        // and 3, the 5 option gets 1, which equals size - 1, so it wins. With 4 and 4 neither
        // option qualifies and both get the gray badge.
        var lowerCount = 0
        for (other in pollOptions) {
          if ((pollOption.voteCount?.toInt() ?: 0) > (other.voteCount?.toInt() ?: 0)) {
            lowerCount++
          }
        }
        if (lowerCount == pollOptions.size - 1) {
          winningOptionId = pollOption.optionId ?: ""
        }
      }
    }




    for (j in 0..1) {

      // get(j) needs at least two entries whenever the options list is non-null.
      val option = pollResponse.pollOptions?.get(j)

      // Clears any bitmap left from the row's previous item before Glide loads this option's
      // image.
      imagePollViews?.get(j)?.pollImageView?.setImageBitmap(null)
      imagePollViews?.get(j)?.pollImageView?.let {
        Glide.with(it.context)
            .load(option?.option ?: "")
            .into(it)
      }
      imagePollViews?.get(j)?.setOnClickListener {
        onPollImageClick(
            pollResponse,
            listener,
            option,
            pollIndex,
            itemView,
            it
        )
      }
      imagePollViews?.get(j)?.progressText = ""
      // The viewer can still vote when no voted option is recorded and owner is not true; a null
      // owner counts as false. Percentages then stay hidden and the center view shows.
      if (pollResponse.votedOptionId.isNullOrEmpty() && !(pollResponse.owner ?: false)) {
        itemView.findViewById<TextView>(ViewIds.tv_center_view)!!.visibility = View.VISIBLE

        imagePollViews?.get(j)?.progressTextView?.visibility = View.GONE
      } else {
        imagePollViews?.get(j)?.progressTextView?.visibility = View.VISIBLE

        // Integer percent of totalVotes, rounded down. With 2 of 3 votes this gives 66% and the
        // other option 33%, so the two may sum below 100. A zero total shows 0%.
        imagePollViews?.get(j)?.progressText = run {
          val voteCount = pollResponse.pollOptions?.get(j)?.voteCount?.toInt() ?: 0
          val totalVotes = pollResponse.totalVotes ?: 0
          "${if (totalVotes == 0) 0 else (voteCount * 100) / totalVotes}%"
        }
        itemView.findViewById<TextView>(ViewIds.tv_center_view)!!.visibility = View.GONE

      }
      // A case-insensitive match with the viewer's voted option gets the pink border. A null
      // votedOptionId makes the comparison null, so that slot gets the other border.
      if (pollResponse.votedOptionId?.equals(
              pollResponse.pollOptions?.get(j)?.optionId ?: "", true
          ) == true
      ) {
        imagePollViews?.get(j)?.pollBackGround = R.drawable.imagepoll_border_pink

      } else {
        imagePollViews?.get(j)?.pollBackGround = R.drawable.imagepoll_border_appbg
      }

      if (option?.optionId == winningOptionId) {
        imagePollViews?.get(j)?.progressTextBg = R.drawable.oval_turqoise_background
      } else {
        imagePollViews?.get(j)?.progressTextBg = R.drawable.oval_gray_background
      }
    }
    itemView.findViewById<TextView>(ViewIds.tvUserName)!!.text = pollResponse.userName

    // Parses a UTC timestamp with milliseconds and a literal Z, then shows it in GMT+5:30, so
    // 18:30 UTC displays as 12:00 AM of the next day. A missing or malformed value ends as an
    // empty string.
    itemView.findViewById<TextView>(ViewIds.tvFeedPostedTime)!!.text =
        (try {
          SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("GMT")
          }.parse(pollResponse.publishAt ?: "")
              ?.let {
                SimpleDateFormat("d MMM, yyyy 'at' h:mm a", Locale.ENGLISH).apply {
                  timeZone = TimeZone.getTimeZone("GMT+5:30")
                }.format(it)
              }
        } catch (e: ParseException) {
          e.printStackTrace()
          null
        }) ?: ""

    itemView.findViewById<TextView>(ViewIds.poll_text_question)!!.text = pollResponse.pollText
    // totalVotes goes through %s, so the numeric count and the "0" string fallback print the same
    // way.
    itemView.findViewById<TextView>(ViewIds.poll_vote_count)!!.text =
        java.lang.String.format(Locale.US, "%s votes", pollResponse.totalVotes ?: "0")

    // Uses the same parsing as the posted time but shows only the date. On a parse failure the
    // text is set to null rather than to an empty string.
    itemView.findViewById<TextView>(ViewIds.poll_status)!!
        .text =
        try {
          SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("GMT")
          }.parse(
            pollResponse.expiryTime ?: ""
          )?.let {
            SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).apply {
              timeZone = TimeZone.getTimeZone("GMT+5:30")
            }.format(it)

          }
        } catch (e: ParseException) {
          e.printStackTrace()
          null
        }
    Glide.with(itemView.findViewById<CircleImageView>(ViewIds.ivAvatar)!!.context)
        .load(pollResponse.userImage ?: "")
        .into(itemView.findViewById<CircleImageView>(ViewIds.ivAvatar)!!)

    // A tap anywhere else on the row asks the listener to open this poll.
    itemView.setOnClickListener { onPollIdClick(pollResponse, listener, itemView, it) }
  }


  companion object {
    private fun onPollIdClick(
      pollResponse: PollItem,
      listener: PollActionListener?,
      view: View,
      it: View
    ) {
      // The URL from urlManager is what gets passed as the poll id; when it is null, a toast is
      // shown instead.
      pollResponse.urlManager?.url?.let {
        listener?.onPollSelected(it)
      } ?: view.context.showToast("no poll id found")
    }

    private fun onShareButtonClick(listener: PollActionListener?, pollResponse: PollItem, it: View) {
      listener?.onShareClicked(pollResponse)
    }

    private fun onActionButtonClick(listener: PollActionListener?, pollResponse: PollItem, it: View) {
      listener?.onActionClicked(pollResponse)
    }

    /**
     * Before the viewer has voted, a tap sends the option id (empty when option is null) to cast a
     * vote. Once a vote exists, or for the owner, it opens ImageCarouselActivity with the option's
     * image URL.
     */
    @JvmStatic
    fun onPollImageClick(
      communityPollImage: PollItem,
      listener: PollActionListener?,
      option: PollOptionX?,
      position: Int,
      itemView: View,
      it: View
    ) {
      if (communityPollImage.votedOptionId.isNullOrEmpty() && !(communityPollImage.owner ?: false)) {
        listener?.onImageClicked(communityPollImage, option?.optionId ?: "", position)
      } else {
        itemView.context?.startActivity(
            ImageCarouselActivity.createIntent(itemView.context, option?.option ?: "")
        )
      }
    }
  }
}
