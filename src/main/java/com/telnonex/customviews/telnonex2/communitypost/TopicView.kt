/*
 * Lists topics in a horizontal row and shows the chosen one as a closable chip in titleText.
 * topics holds the entries given to the adapter, each with its own isSelected flag, and
 * selectedTopics mirrors the flagged entries. setTopics loads the data and marks the entry whose
 * title matches preselected. onTopicClick selects only the tapped position, and tapping the chip
 * clears every flag. Each change is reported to the interactor, which is lateinit and must be set
 * before any tap.
 */
package com.telnonex.customviews.telnonex2.communitypost

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.topic.TopicData
import app.ui.binding.ViewPostTopicBinding
import app.ui.indicator.post.topics.TopicClickListener
import app.ui.indicator.post.topics.TopicsAdapter
import com.telnonex.R

class TopicView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?

) : ConstraintLayout(context, attrs, 0, 0) , TopicClickListener {
    private lateinit var viewInteractor: TopicViewInteractor

    private val topicsListingAdapter by lazy { TopicsAdapter(this) }
    private var topics: MutableList<TopicData> = ArrayList()
    private val selectedTopics = arrayListOf<TopicData>()

    private var binding = ViewPostTopicBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var layoutManager: LinearLayoutManager

    init {
        binding.list.adapter = topicsListingAdapter
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.list.layoutManager =layoutManager
    }

    private fun clearSelectedTopics(view: View) {
        // map is used only for its side effect. The flags are reset in place on the same TopicData
        // objects, and the mapped list is discarded.
        topics.map { it.isSelected = false}
        selectedTopics.clear()

        showSelectedTopics(selectedTopics)
        // The same list object is submitted again after its items changed in place, so
        // notifyDataSetChanged follows to redraw every row.
        topicsListingAdapter.submitList(topics)
        topicsListingAdapter.notifyDataSetChanged()

        viewInteractor.onClearSelection()
    }

    private fun showSelectedTopics(selectedTopics: List<TopicData>) {
        if (selectedTopics.isNotEmpty()) {
            binding.titleText.run {
                visibility = View.VISIBLE
                isSelected = true
                // When several topics are selected, only the last one's title appears in the chip.
                text = selectedTopics.lastOrNull()?.title ?: ""
                setTextColor(ContextCompat.getColor(context, R.color.white))
                setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_close_white), null)
                // The listener is set again each time the chip is shown; tapping it clears every
                // selection.
                setOnClickListener {
                    clearSelectedTopics(it)
                }
            }
        } else {
            binding.titleText.visibility = View.GONE
        }
    }

    fun setTopics(data: List<TopicData>, preselected: String) {
        // With empty data, the current topics and selection stay as they were, but the shimmer
        // placeholder is hidden in both cases.
        if (data.isNotEmpty()) {
        if(topics.isNotEmpty()){
         topics.clear()
        }
            topics.addAll(data)
            val markedTopics = topics.map {
                // For example, preselected "Food" with titles Food and Travel marks only the first
                // entry; a string that matches no title selects nothing and hides the chip.
                it.isSelected = preselected == it.title
                it
            }
            val preselectedTopics = markedTopics.filter { it.isSelected }
            selectedTopics.addAll(preselectedTopics)

             showSelectedTopics(preselectedTopics)
             topicsListingAdapter.submitList(markedTopics)

        }
        binding.shimmerLayout.visibility = View.GONE
    }

    override fun onTopicClick(title: String, id: String, position: Int) {
        // Fresh TopicData copies are built with isSelected true only where index == position. For
        // position 2 of five, the flags become false, false, true, false, false.
        topics =
            topics.mapIndexed { index, topicData ->
                TopicData(
                    topicData.id,
                    topicData.title,
                    topicData.description,
                    topicData.avatarUrl,
                    topicData.isLastPage,
                    topicData.nextCursor,
                    index == position,
                )
            }.toMutableList()

        selectedTopics.clear()
        selectedTopics.addAll(topics.filter { it.isSelected })
        topicsListingAdapter.submitList(topics)

        viewInteractor.onTopicSelected(title, id)
        showSelectedTopics(selectedTopics)
    }

    fun setTitle(title: String) {
        binding.statusText.text = title
    }

    fun setTopicViewInteractor(topicViewInteractor: TopicViewInteractor) {
        viewInteractor = topicViewInteractor
    }

    interface TopicViewInteractor {
        fun onTopicSelected(title: String , id: String)
        fun onClearSelection()
    }
}
