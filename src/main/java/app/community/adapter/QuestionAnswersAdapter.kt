/*
 * ListAdapter that diffs QuestionsResponse rows and binds each into item_answer through synthetic
 * view lookups: asker name, converted post time, text, avatar, like state and counts. Clicks
 * change nothing locally; the row, the reply button and the like area each call AnswerListener,
 * which owns any state change and must submit a new list before the row redraws.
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
import kotlinx.android.synthetic.main.item_answer.view.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Adapter for answer rows built from QuestionsResponse items; every click is handed to listener.
 */
class QuestionAnswersAdapter(val listener: AnswerListener) :
    ListAdapter<QuestionsResponse, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows count as the same item when entityId matches, and are redrawn only when equals()
         * reports a change.
         */
        val diffCallback = object : DiffUtil.ItemCallback<QuestionsResponse>() {
            override fun areItemsTheSame(
                oldItem: QuestionsResponse,
                newItem: QuestionsResponse
            ): Boolean {
                // Null entityIds on both sides compare equal, so two items that both lack one
                // count as the same row.
                return oldItem.entityId == newItem.entityId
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
        // Every holder comes from onCreateViewHolder, so this cast always succeeds.
        val viewHolder = holder as AnswerViewHolder
        // Reads from the list last given to submitList.
        val item = getItem(position)

        // with(holder.itemView) makes the synthetic ids and context resolve against this row's
        // view.
        with(holder.itemView) {
            tvUserName.text = item.askerName
            // Timestamps arrive in GMT and are shown at GMT+5:30
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
            // Formatters are built on every bind, so no SimpleDateFormat instance is shared
            // between rows or threads.
            val outputFormat = SimpleDateFormat("d MMM, yyyy 'at' h:mm a", Locale.ENGLISH)
            // The 'Z' in the input pattern is a quoted literal, not a zone, so only this setting
            // makes the parser read the time as GMT; without it the device zone applies.
            inputFormat.timeZone = TimeZone.getTimeZone("GMT")
            outputFormat.timeZone = TimeZone.getTimeZone("GMT+5:30")
            val postedTime = try {
                // A null date becomes "", which fails to parse and leaves the time blank. A parsed
                // 10:00 GMT shows as 3:30 PM.
                outputFormat.format(inputFormat.parse(item.date ?: ""))
            } catch (e: ParseException) {
                // Any text that does not match the pattern exactly, such as a time without
                // milliseconds, lands here and the time shows blank.
                e.printStackTrace()
                null
            }
            tvFeedPostedTime.text = postedTime ?: ""
            tv_question_details.text = item.postText
            // into() on ivAvatar replaces any earlier Glide request on that view, so a recycled
            // row does not receive the previous avatar late.
            Glide.with(ivAvatar.context).load(item.profileImage).into(ivAvatar)
            // The like area only reports the item; the listener decides whether to like or unlike.
            likeLayout.setOnClickListener { listener.onAnswerSelected(item) }
            // Only the left heart icon differs between states. Both branches set it because
            // recycled holders keep the previous row's icon.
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

            (item.answersCount?.toInt() ?: 0).let {
                // A null or zero answer count hides the reply row.
                if(it>0) {
                    answerLayout.visibility= View.VISIBLE
                    // Exactly 1 gives "1 Reply"; 2 or more gives "2 Replies".
                    txtAnswerCount.text = if (item.answersCount == 1) "${item.answersCount} Reply" else  "${item.answersCount} Replies"
                }else{
                    answerLayout.visibility= View.GONE
                }
            }

            // Position is read when clicked, not when bound, and the listener gets the adapter
            // position minus one. The row passes false; the reply button passes true.
            setOnClickListener { listener.onAnswerAction(item, false, viewHolder.adapterPosition - 1) }

            btn_reply.setOnClickListener { listener.onAnswerAction(item, true, viewHolder.adapterPosition - 1) }

            // Null likesCount leaves the text empty, 0 shows nothing, 1 shows "1 Like" and 2 shows
            // "2 Likes".
            txtLikePost.text = item.likesCount?.toInt()?.let {
                // A negative count falls to the last branch, so -1 shows "-1 Like".
                if (it > 1) {
                    "$it Likes"
                } else if (it == 0) {
                    ""
                } else {
                    "$it Like"
                }
            }
        }
    }

    /**
     * Inner class with no members of its own; the row's views are reached through synthetic ids
     * instead.
     */
    inner class AnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * viewType is ignored, so every row uses item_answer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AnswerViewHolder(parent.inflate(R.layout.item_answer))
    }

    /**
     * Callbacks for clicks on a row, its reply button and its like area.
     */
    interface AnswerListener {
        /**
         * adapterPosition is NO_POSITION (-1) while the list is changing, which arrives here as
         * -2.
         */
        fun onAnswerAction(user: QuestionsResponse, showHelperView: Boolean, position: Int)
        /**
         * Fired only by the like area.
         */
        fun onAnswerSelected(item: QuestionsResponse)
    }
}
