/*
 * The contract through which TopicsAdapter reports a tapped topic chip.
 */
package app.ui.indicator.post.topics

/**
 * Told when a topic chip in TopicsAdapter is tapped.
 */
interface TopicClickListener {
    fun onTopicClick(title: String, id: String, position: Int)
}
