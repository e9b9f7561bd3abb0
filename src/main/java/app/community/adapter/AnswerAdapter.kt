/*
 * Displays a list of QuestionsResponse items as read-only answer rows. submitList hands new lists
 * to ListAdapter, which works out changes with AnswerDiffCallback. onCreateViewHolder inflates
 * item_answer for every row. onBindViewHolder fills in the name, formatted date, text, avatar and
 * like icon, then hides the reply button and the like layout. The adapter holds no listener and
 * attaches no click handlers.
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

class AnswerAdapter : ListAdapter<QuestionsResponse, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * One callback instance is kept in the companion and shared by every adapter of this
         * class; it holds no state.
         */
        val diffCallback = AnswerDiffCallback()
    }

    class AnswerDiffCallback : DiffUtil.ItemCallback<QuestionsResponse>() {
        /**
         * Rows count as the same item when entityId matches, so an edited item keeps its row and
         * is only rebound.
         */
        override fun areItemsTheSame(
            oldItem: QuestionsResponse,
            newItem: QuestionsResponse
        ): Boolean = oldItem.entityId == newItem.entityId

        /**
         * Relies on QuestionsResponse equality, so any difference that == detects rebinds that
         * row.
         */
        override fun areContentsTheSame(
            oldItem: QuestionsResponse,
            newItem: QuestionsResponse
        ): Boolean = oldItem == newItem
    }


    inner class AnswerDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AnswerDetailViewHolder(parent.inflate(R.layout.item_answer))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AnswerDetailViewHolder.
        val detailViewHolder = holder as AnswerDetailViewHolder
        val item = getItem(position)
        detailViewHolder.itemView.run {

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


            // Only an explicit true picks the filled heart; false and null both show the outline
            // heart.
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

            // The reply and like controls are hidden here, and nothing in this adapter listens for
            // taps on them.
            findViewById<TextView>(ViewIds.btn_reply)!!.visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.likeLayout)!!.visibility = View.GONE

        }

    }
}
