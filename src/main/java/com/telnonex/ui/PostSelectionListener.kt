/*
 * Handles taps on the post grid of DeliverableSubmissonActivity, working on the same list that the
 * activity and its adapter share. A tap on a post moves the single selection to it and records it
 * as the activity's selectedPost. A tap on the load-more tile turns it into a loader and requests
 * the next page.
 */
package com.telnonex.ui

import app.listener.IndexedCallback
import app.deliverable.model.RecentPostModel
import com.telnonex.adapters.DeliverableImageAdapter.ViewType

// Marks the tapped post as selected, or loads the next page when the load-more item is tapped
class PostSelectionListener(
    private val postList: ArrayList<RecentPostModel.PostsItem>,
    private val activity: DeliverableSubmissonActivity,
    private val platformCode: String
) : IndexedCallback {
    override fun accept(value: RecentPostModel.PostsItem?, index: Int) {
        val count = postList.size
        if (count > 0) {
            for (position in 0 until count) {
                if (postList[position].viewType == ViewType.POST) {
                    postList[position].selected = position == index
                }
            }
        }
        if (value?.viewType == ViewType.LOAD_MORE) {
            postList[index].viewType = ViewType.SHOW_LOADER
            // With 20 posts plus the tile the size is 21, so pageIndex becomes 20, the count of
            // items already held.
            activity.viewModel.pageIndex = postList.size - 1
            activity.viewModel.loadRecentPosts(platformCode)
        } else if (value?.viewType == ViewType.POST) {
            activity.selectedPost = value
        }
        activity.deliAdapter.notifyDataSetChanged()
    }
}
