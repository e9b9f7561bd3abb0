/*
 * Renders question headers in a RecyclerView from lists handed to ListAdapter, which diffs each
 * new list against the old one using diffCallback. Each bind fills one row from a
 * QuestionsResponse: it formats the posted time, picks the like icon and writes the like and
 * answer counts in singular or plural form. Taps on like, share and the attached image go to the
 * QuestionHeaderListener given at construction, with either the bound item or its image URL.
 */
package app.community.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import core.utils.inflate
import com.bumptech.glide.Glide
import com.telnonex.R
import com.telnonex.community.model.QuestionsResponse
import kotlinx.android.synthetic.main.item_question_header.view.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class QuestionHeaderAdapter(val listener: QuestionHeaderListener) :
    ListAdapter<QuestionsResponse, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows count as the same item when their urlManager URLs match, so two items that both
         * lack urlManager are treated as one item. For matched rows, equals then decides whether
         * the contents changed and the row must be rebound.
         */
        val diffCallback = object : DiffUtil.ItemCallback<QuestionsResponse>() {
            override fun areItemsTheSame(
                oldItem: QuestionsResponse,
                newItem: QuestionsResponse
            ): Boolean {
                return oldItem.urlManager?.url == newItem.urlManager?.url
            }

            override fun areContentsTheSame(
                oldItem: QuestionsResponse,
                newItem: QuestionsResponse
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as QuestionHeaderViewHolder
        val item = getItem(position)

        with(viewHolder.itemView) {
            tvUserName.text = item.askerName

            item.categoryName
            // Timestamps arrive in GMT and are shown at GMT+5:30
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("d MMM, yyyy 'at' h:mm a", Locale.ENGLISH)
            inputFormat.timeZone = TimeZone.getTimeZone("GMT")
            outputFormat.timeZone = TimeZone.getTimeZone("GMT+5:30")
            // For example, a timestamp at 10:00 GMT is shown as 3:30 PM. A missing or malformed
            // date makes parse throw ParseException, which is caught, so the row shows a blank
            // time and the bind still completes.
            val postedTime = try {
                outputFormat.format(inputFormat.parse(item.date ?: ""))
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
            tvFeedPostedTime.text = postedTime ?: ""
            tv_question_details.text = item.postText
            Glide.with(ivAvatar.context).load(item.profileImage).into(ivAvatar)
            likeLayout.setOnClickListener { listener.onLikeClick(item) }
            txtSharePost.setOnClickListener { listener.onShareClick(item) }
            // Both branches set the color and the icon because rows are recycled. Without the else
            // branch, a row that last showed a liked item would keep the filled heart.
            if (item.isLiked) {
                txtLikePost.setTextColor(ContextCompat.getColor(context, R.color.social_action_textcolor))
                txtLikePost.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.liked_heart),
                    null,
                    null,
                    null
                )
            } else {
                txtLikePost.setTextColor(ContextCompat.getColor(context, R.color.social_action_textcolor))
                txtLikePost.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.like_heart),
                    null,
                    null,
                    null
                )
            }

            (item.likesCount?.toInt() ?: 0).let {
                // A missing likesCount counts as 0 and shows nothing. A count of 1 gives "1 Like"
                // and 5 gives "5 Likes". Every value below 2 other than 0 takes the singular form.
                txtLikePost.text = when {
                    it > 1 -> {
                        "$it Likes"
                    }
                    it == 0 -> {
                        ""
                    }
                    else -> {
                        "$it Like"
                    }
                }
            }
            // Visibility is set in both branches so that a recycled row which hid the image for
            // one item shows it again for an item that has an image.
            if(item.imageUrl.isNullOrEmpty()){
                iv_question_image.visibility= View.GONE
            }else{
                iv_question_image.visibility= View.VISIBLE
                Glide.with(iv_question_image.context).load(item.imageUrl).into(iv_question_image)
            }
            iv_question_image.setOnClickListener { listener.onImageClick(item.imageUrl ?: "") }
            // A null answersCount skips the let block and sets the text to null, so the count is
            // blank; likes instead default to 0. A count of 0 also gives blank, 1 gives "1 Answer"
            // and 3 gives "3 Answers".
            txtAnswerCount.text = item.answersCount?.toInt()?.let {
                when {
                    it > 1 -> {
                        "$it Answers"
                    }
                    it == 0 -> {
                        ""
                    }
                    else -> {
                        "$it Answer"
                    }
                }
            }
        }
    }

    inner class QuestionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return QuestionHeaderViewHolder(parent.inflate(R.layout.item_question_header))
    }

    /**
     * Supplied to the constructor. Each method is called from a click listener installed in
     * onBindViewHolder, for the item that was bound at that time.
     */
    interface QuestionHeaderListener {
        fun onLikeClick(question: QuestionsResponse)
        fun onShareClick(question: QuestionsResponse)
        fun onImageClick(questionImage: String)
    }

}
