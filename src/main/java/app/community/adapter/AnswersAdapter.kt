/*
 * Displays answers as interactive rows that report like taps back through AnswerListener. Like
 * AnswerAdapter, it is a ListAdapter that diffs by entityId. Its onBindViewHolder also wires a
 * LikeClickListener onto the like layout, shows a reply-count block when the item has answers, and
 * writes a pluralised like count into the like label. The like callback carries only a Boolean,
 * not the item itself.
 */
package app.community.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds
import app.util.formatDate
import core.utils.inflate
import com.bumptech.glide.Glide
import com.telnonex.R
import com.telnonex.community.model.QuestionsResponse
import de.hdodenhof.circleimageview.CircleImageView

/**
 * listener is public because LikeClickListener reaches it through this adapter instance.
 */
class AnswersAdapter(
    val listener: AnswerListener,
) : ListAdapter<QuestionsResponse, RecyclerView.ViewHolder>(answerDiffCallback) {

    companion object {
        val answerDiffCallback = AnswersDiffCallback()
    }

    interface AnswerListener {
        /**
         * Receives the item's isLiked value as it was at bind time, not a toggled value.
         */
        fun onLikeChanged(liked: Boolean)
    }

    class AnswersDiffCallback : DiffUtil.ItemCallback<QuestionsResponse>() {
        /**
         * Identity is entityId, so a changed like or reply count rebinds the same row rather than
         * replacing it.
         */
        override fun areItemsTheSame(
            oldItem: QuestionsResponse,
            newItem: QuestionsResponse
        ): Boolean = oldItem.entityId == newItem.entityId

        override fun areContentsTheSame(
            oldItem: QuestionsResponse,
            newItem: QuestionsResponse
        ): Boolean = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AnswerViewHolder(parent.inflate(R.layout.item_answer))
    }

    inner class AnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The cast holds because onCreateViewHolder only creates AnswerViewHolder.
         */
        val answerHolder = holder as AnswerViewHolder
        val item = getItem(position)
        answerHolder.itemView.run {

            findViewById<TextView>(ViewIds.tvUserName)!!.text = item.askerName
            // Server time is GMT; it is shown in GMT+5:30
            findViewById<TextView>(ViewIds.tvFeedPostedTime)!!.text = (item.date ?: "").formatDate(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "d MMM, yyyy 'at' h:mm a", "GMT", "GMT+5:30"
            ) ?: ""
            findViewById<TextView>(ViewIds.tv_question_details)!!.text =
                item.postText

            Glide.with(findViewById<CircleImageView>(ViewIds.ivAvatar)!!.context)
                .load(
                    (item.profileImage)
                ).into(findViewById<CircleImageView>(ViewIds.ivAvatar)!!)

            // A new LikeClickListener is set on every bind and captures this row's current item,
            // so a recycled row reports the item it was last bound to.
            findViewById<LinearLayout>(ViewIds.likeLayout)!!.setOnClickListener(LikeClickListener(this@AnswersAdapter,item))

            // Only an explicit true shows the filled heart; false and null show the outline heart.
            if (item.isLiked == true) {
                findViewById<TextView>(ViewIds.txtLikePost)!!.setTextColor(ContextCompat.getColor(context, R.color.social_action_textcolor))
                findViewById<TextView>(ViewIds.txtLikePost)!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.liked_heart), null, null, null
                )
            } else {
                findViewById<TextView>(ViewIds.txtLikePost)!!.setTextColor(ContextCompat.getColor(context, R.color.social_action_textcolor))
                findViewById<TextView>(ViewIds.txtLikePost)!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.like_heart), null, null, null
                )
            }

            findViewById<TextView>(ViewIds.btn_reply)!!.visibility = View.GONE

            // A null answersCount counts as zero. Example: 0 hides answerLayout and sets the label
            // to 0 Replies, 1 shows it as 1 Reply, and 3 gives 3 Replies.
            val count = item.answersCount ?: 0



            findViewById<LinearLayout>(ViewIds.answerLayout)!!.visibility = if (count > 0) View.VISIBLE else View.GONE
            findViewById<TextView>(ViewIds.txtAnswerCount)!!.text = if (count == 1) "$count Reply" else "$count Replies"

            // Example: a likesCount of 5 gives 5 Likes, 1 gives 1 Like, and 0 gives an empty label
            // that leaves only the heart icon. A null likesCount sets null text, which TextView
            // shows as empty.
            findViewById<TextView>(ViewIds.txtLikePost)!!.text =
                item.likesCount?.toInt()?.let {
                    when {
                        it > 1 -> "$it Likes"
                        it == 0 -> ""
                        else -> "$it Like"
                    }
                }
        }

    }
}
