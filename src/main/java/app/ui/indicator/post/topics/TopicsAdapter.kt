/*
 * Shows TopicData items as tappable chips; list updates are diffed by topic id, so only chips
 * whose topic changed are rebound.
 */
package app.ui.indicator.post.topics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.topic.TopicData
import com.telnonex.R

/**
 * Topic chips (item_topics_tag) for the create-post topic picker; a chip shows its topic's title,
 * is drawn selected when the topic is, and reports taps to the listener with its position.
 */
class TopicsAdapter(private val listener: TopicClickListener) :
    ListAdapter<TopicData, TopicsAdapter.TopicViewHolder>(TopicDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        return TopicViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_topics_tag, parent, false)
        )
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        val topic = getItem(position)
        // A null title shows as an empty chip instead of failing.
        holder.tag.text = topic.title ?: ""
        holder.tag.isSelected = topic.isSelected
        // Set again on every bind, replacing the previous topic's listener when the holder is
        // recycled; the lambda captures this bind's topic.
        holder.tag.setOnClickListener {
            // bindingAdapterPosition is read at tap time, so it follows moves made since binding;
            // it is RecyclerView.NO_POSITION (-1) once the holder is no longer bound.
            listener.onTopicClick(topic.title ?: "", topic.id ?: "", holder.bindingAdapterPosition)
        }
    }

    class TopicViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tag: TextView = view.findViewById(R.id.topics_tag)!!
    }

    object TopicDiff : DiffUtil.ItemCallback<TopicData>() {
        /**
         * The same id means the same chip; a changed field such as isSelected then rebinds it in
         * place, judged by TopicData's equals.
         */
        override fun areItemsTheSame(oldItem: TopicData, newItem: TopicData) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: TopicData, newItem: TopicData) = oldItem == newItem
    }
}
