/*
 * Connects EndlessScrollListener's onLoadMore to the question-details fragment's loadAnswers. The
 * call is skipped while isLoading is true, so a second load does not overlap one already running.
 */
package app.community.handlers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banking.EndlessScrollListener
import com.telnonex.community.fragments.QuestionDetailsFragment

class QuestionDetailsScrollListener(
    private val fragment: QuestionDetailsFragment,
    layoutManager: LinearLayoutManager
) : EndlessScrollListener(layoutManager) {

    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        if (fragment.isLoading.not()) {
            fragment.loadAnswers()
        }
    }
}
