/*
 * Binds one poll item into a recycled RecyclerView row. It wires the action, share, option and
 * whole-row clicks to an optional PollActionListener, shows one PollView bar per option in four
 * fixed slots, and fills in the user name, avatar, posted and expiry dates and vote count. Results
 * appear only after the user has voted or when the owner views the poll. The option with strictly
 * the most votes decides whether the user's own choice is drawn as winning. bindPoll must run
 * before pollViews is read, because the array is only created there.
 */
package app.poll.adapter

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds.ivAction
import app.home.ViewIds.ivAvatar
import app.home.ViewIds.shareLayout
import app.home.ViewIds.tvFeedPostedTime
import app.home.ViewIds.tvUserName
import app.home.ViewIds.tv_no_of_votes
import app.home.ViewIds.tv_poll_details
import app.home.ViewIds.tv_time_remaining
import app.creditpoints.request.PollItem
import app.poll.model.PollOptionX
import app.util.animateText
import app.extensions.showToast
import com.bumptech.glide.Glide
import com.telnonex.R
import com.telnonex.customviews.telnonex2.PollView
import de.hdodenhof.circleimageview.CircleImageView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class PollViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Reading this before the first bindPoll throws UninitializedPropertyAccessException.
     */
    lateinit var pollViews: Array<PollView?>
    /**
     * A one-shot listener that removes itself on the first pre-draw, so animateText runs once for
     * each time it is registered.
     */
    private class PreDrawListener constructor(private val itemView: View) :
        ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            itemView.findViewById<TextView>(tv_poll_details)!!.viewTreeObserver.removeOnPreDrawListener(
                this
            )
            val view = itemView.findViewById<TextView>(tv_poll_details)!!
            view.animateText()

            // true is for not interrupting the draw
            return true
        }
    }

    /**
     * Every listener and visibility is reset on each call, so a recycled holder shows nothing from
     * the poll it showed before.
     */
    fun bindPoll(pollResponse: PollItem, ell: PollActionListener?, pollType:PollPage) {
        // Setup Action Listeners
        itemView.findViewById<ImageView>(ivAction)!!.visibility = View.VISIBLE
        itemView.findViewById<ImageView>(ivAction)!!.setOnClickListener { onActionClick(ell, pollResponse, it) }
        // A missing or empty short URL hides the share row and swaps in a do-nothing click.
        val shortenedUrl: String? =  pollResponse.urlShortener?.shortUrl
        if (shortenedUrl.isNullOrEmpty()) {
            itemView.findViewById<LinearLayout>(shareLayout)!!.visibility = View.GONE
            itemView.findViewById<LinearLayout>(shareLayout)!!.setOnClickListener { onEmptyClick(it) }
        } else {
            itemView.findViewById<LinearLayout>(shareLayout)!!.visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(shareLayout)!!.setOnClickListener { onShareClick(ell, pollResponse, it) }
        }

        val pollOptionIds = intArrayOf(
            R.id.poll_option1,
            R.id.poll_option2,
            R.id.poll_option3,
            R.id.poll_option4
        )
        // The array is rebuilt on every bind and always holds four slots, one per option view in
        // the layout.
        pollViews = arrayOfNulls(4)
        for (v in pollOptionIds.indices) {
            pollViews[v] = itemView.findViewById(pollOptionIds[v])
        }
        // Every slot is hidden and its progress reset first, and the options loop then reveals
        // only as many slots as the poll has options. Hidden slots get no clicks, so a clicked
        // index always points to a shown option.
        for (v in pollViews.indices) {
            pollViews[v]?.visibility = View.GONE
            val viewAtIndex = v
            pollViews[v]?.setOnClickListener { onOptionClick(ell, pollResponse, viewAtIndex, this, it) }
            pollViews[v]?.resetProgress()
        }
        // The flag is captured before the loop below clears it, so only the first bind animates
        // and later binds draw results directly.
        val animationAllowed = pollResponse.shouldAnimate
        val options: List<PollOptionX>? = pollResponse.pollOptions
        //
        // Go through poll options and find the option that won the choice
        //
        var winningPollId = ""
        // For each option the loop counts how many other options have strictly fewer votes, and
        // only an option that beats all the others becomes the winner. With votes 5, 3 and 1, the
        // first option beats two and 2 equals size minus 1, so it wins. With 4, 4 and 1, each top
        // option beats only one, so nobody wins and winningPollId stays empty. A single option
        // always wins, and a null count counts as 0.
        if (options != null) {
            for (i in options.indices) {
                val pollVotes = options[i].voteCount?.toInt()?:0
                var optionIndex = 0
                for (j in options.indices) {
                    if (pollVotes > options[j].voteCount?.toInt()?:0) optionIndex++
                }

                // more votes than every other option
                if (optionIndex == options.size - 1) winningPollId = options[i].optionId?:""
            }
        }

        if (options != null) {
            for (i in options.indices) {
                // mark as animation done - as we are constantly binding in this poll
                pollResponse.shouldAnimate = false
                pollViews[i]?.visibility = View.VISIBLE
                pollViews[i]?.setText(options[i].option?:"")

                // Set votes only if the user has voted or the owner is viewing
                if (!pollResponse.votedOptionId.isNullOrEmpty() || pollResponse.owner == true) {

                        // When neither condition holds, the bar keeps the reset state from the
                        // earlier loop and shows only the option text.
                        val count = options[i].voteCount?.toInt()?:0
                        val totalVotes = pollResponse.totalVotes ?: 0
                        // Integer division truncates: 2 of 3 votes gives 200 / 3 = 66. A zero
                        // total yields 0 and avoids dividing by zero.
                        val result: Int = if (totalVotes == 0) 0 else count.times(100).div(totalVotes)
                        if (animationAllowed) {
                            pollViews[i]?.animateResults(count, result, pollResponse.totalVotes?:0)
                        } else {
                            pollViews[i]?.simpleResults(count, result, pollResponse.totalVotes?:0)
                        }
                        //
                        // First color this as selected option by user
                        //
                    if (pollResponse.votedOptionId.equals(options[i].optionId, true)) {
                        // Highlight Voted Option
                        pollViews[i]?.setProgressBackground(R.drawable.progress_bar_turqoise_light_selected)
                        //
                        // If also it is the winner, then highlight by coloring the accent color as well
                        //
                        if (options[i].optionId == winningPollId) {
                            // This replaces the plain selected background set just above, so a
                            // user's winning choice is drawn in the accent colour and a losing
                            // choice in gray.
                            pollViews[i]?.setProgressBackground(R.drawable.progress_bar_turqoise_selected)
                        } else {
                            pollViews[i]?.setProgressBackground(R.drawable.progress_bar_gray_selected)
                        }
                    } else {
                        pollViews[i]?.setProgressBackground(R.drawable.progress_bar_normal_states)
                        if (options[i].optionId==winningPollId) {
                            pollViews[i]?.setProgressBackground(R.drawable.progress_bar_turqoise)

                        } else {
                            pollViews[i]?.setProgressBackground(R.drawable.progress_bar_turqoise)
                        }
                    }
                }
            }
        }
        // region Texts

        itemView.findViewById<TextView>(tvUserName)!!.text =
            if(pollResponse.isAnonymous == true) "Anonymous"
            else pollResponse.userName

        // The quoted 'Z' is matched as literal text, not as a zone, so the ISO_TIME_ZONE passed
        // below makes the timestamp read as GMT.
        var inputDatePattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        var outputDatePattern = "d MMM, yyyy 'at' h:mm a"
        val imputDateString = pollResponse.publishAt?:""
        // An empty or unparseable publishAt makes reformatDate return null, and the label is then
        // set to an empty string.
        itemView.findViewById<TextView>(tvFeedPostedTime)!!.text =
            reformatDate(inputDatePattern,outputDatePattern, ISO_TIME_ZONE, imputDateString) ?: ""

        val pollText =   pollResponse.pollText
        itemView.findViewById<TextView>(tv_poll_details)!!.text = pollText
        // The text animation is only scheduled on the listing page, and a new listener is added on
        // each bind there.
        if (pollType == PollPage.PollListing) {
            itemView.findViewById<TextView>(tv_poll_details)?.viewTreeObserver?.addOnPreDrawListener(
                PreDrawListener(itemView)
            )
        }
        // When totalVotes is null, the string "0" fills the %s, so the label reads "0 votes".
        // Locale.US keeps the formatting independent of the device locale.
        itemView.findViewById<TextView>(tv_no_of_votes)?.text = String.format(Locale.US, "%s votes", pollResponse.totalVotes?:"0")


        var inputDatePattern2 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        var outputDatePattern2 = "dd MMM yyyy"
        val imputDateString2 = pollResponse.expiryTime?:""
        // Unlike the posted time, a failed parse here hands null straight to the TextView.
        itemView.findViewById<TextView>(tv_time_remaining)!!.text =
            reformatDate(inputDatePattern2,outputDatePattern2, ISO_TIME_ZONE, imputDateString2)
        // A missing image URL loads an empty string, and Glide decodes the image as a bitmap into
        // the circular avatar.
        itemView.findViewById<CircleImageView>(ivAvatar)!!.apply {
            Glide.with(context)
                .asBitmap()
                .load(pollResponse.userImage?:"")
                .into(this)
        }

        // endregion
        itemView.setOnClickListener { onPollOpenClick(pollResponse, ell, itemView, it) }
    }

    companion object {
        /**
         * This is the input zone for both parsed timestamps, while output always uses GMT+5:30.
         * For example, 10:00 GMT shows as 3:30 PM.
         */
        private const val ISO_TIME_ZONE = "GMT"

        /**
         * Parses [date] with [inputPattern] in [timeZone] and formats it with [outputPattern] in GMT+5:30.
         * Returns null if the date cannot be parsed.
         */
        inline fun reformatDate(
            inputPattern: String,
            outputPattern: String,
            timeZone: String,
            date: String
        ): String? {
            // Both formatters are built fresh on each call, so no formatter state is shared
            // between binds.
            val inputFormat = SimpleDateFormat(inputPattern, Locale.ENGLISH)
            val outputFormat = SimpleDateFormat(outputPattern, Locale.ENGLISH)
            inputFormat.timeZone = TimeZone.getTimeZone(timeZone)
            outputFormat.timeZone = TimeZone.getTimeZone("GMT+5:30")
            return try {
                // An empty input string also throws ParseException here, so an absent timestamp
                // comes back as null rather than failing the bind.
                outputFormat.format(inputFormat.parse(date))
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
        }

        /**
         * This forwards the poll to the listener and does nothing when there is none. The clicked
         * view is not used.
         */
        private fun onActionClick(
            vh: PollActionListener?,
            pollResponse: PollItem,
            it: View?
        ) {
            vh?.onActionClicked(pollResponse)
        }

        /**
         * This is only reachable when a short URL exists, because otherwise the share row gets
         * onEmptyClick.
         */
        private fun onShareClick(
            vh: PollActionListener?,
            pollResponse: PollItem,
            it: View?
        ) {
            vh?.onShareClicked(pollResponse)
        }

        // Sharing is unavailable without a short URL, so clicks do nothing
        private fun onEmptyClick(view: View?) {
        }

        /**
         * The option index comes from the slot that was clicked, and the holder is passed in so
         * its current adapter position can be reported with the choice.
         */
        private fun onOptionClick(
            vh: PollActionListener?,
            pollResponse: PollItem,
            optionIndex: Int,
            vHolder: PollViewHolder,
        view: View?
        ) {
            if (vh != null) {
                // An option without an id is reported as an empty string.
                val optionId = pollResponse.pollOptions?.get(optionIndex)?.optionId?:""
                vh.onImageClicked(pollResponse, optionId, vHolder.adapterPosition)
            }
        }

        /**
         * Opening a poll needs both a URL from urlManager and a listener.
         */
        private fun onPollOpenClick(
            pItem: PollItem,
            vh: PollActionListener?,
            thisWith: View,
            view: View?
        ) {
            val pollId = pItem.urlManager?.url
            if (pollId != null && vh != null) {
                vh.onPollSelected(pollId)
            } else {
                // Either one missing shows a toast instead of opening the poll.
                thisWith.context.showToast("no poll id found")
            }
        }
    }

}
