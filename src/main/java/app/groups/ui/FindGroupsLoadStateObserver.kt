/*
 * Reacts to the end of pagination for group search. With an empty search box it returns to the
 * home list. With too few results it shows a no-results panel naming the query. Otherwise it shows
 * the results list and passes one loaded result to searchGroups. Both the no-results and the
 * results outcome log a page view to analytics, while the home-list case logs nothing.
 */
package app.groups.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds
import app.analytics2.AnalyticsHelper
import com.google.android.material.textfield.TextInputEditText
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants
import com.telnonex.community.groups.fragments.FindGroupsFragment
import im.getsocial.sdk.communities.Group

class FindGroupsLoadStateObserver(
    private val fragment: FindGroupsFragment
) : (CombinedLoadStates) -> Unit {

    override fun invoke(loadStates: CombinedLoadStates) {
        if (loadStates.append.endOfPaginationReached) {
            with(fragment) {
                when {
                    view?.findViewById<TextInputEditText>(ViewIds.tietSearchBox)?.text.toString().isEmpty() ->
                        showHomeList()
                    // Fewer than two items counts as no results, so a search with exactly one
                    // loaded item still shows the no-results panel and hides both lists.
                    searchResultsAdapter.itemCount < 2 -> {
                        AnalyticsHelper.trackPageView(
                            AnalyticsConstants.Screens.GROUPS_SEARCH_NO_RESULTS.screenName,
                            null
                        )
                        view?.findViewById<RecyclerView>(ViewIds.rvSearchedGroups)?.visibility = View.GONE
                        view?.findViewById<RecyclerView>(ViewIds.rvFindGroupHome)?.visibility = View.GONE
                        view?.findViewById<ConstraintLayout>(ViewIds.emptyState)?.let {
                            // The empty panel gets a white background here so it covers the hidden
                            // lists.
                            it.background = ContextCompat.getDrawable(it.context, R.color.white)
                            it.visibility = View.VISIBLE
                        }
                        view?.findViewById<TextView>(ViewIds.tvEmptyTitle)?.let {
                            // The no-results title is a format string filled with the text
                            // currently in the search box.
                            it.text = String.format(
                                getString(R.string.no_groups_found_title),
                                view?.findViewById<TextInputEditText>(ViewIds.tietSearchBox)?.text.toString()
                            )
                        }
                        view?.findViewById<TextView>(ViewIds.tvEmptySubTitle)?.text =
                            getString(R.string.no_groups_found_subtitle)
                    }
                    else -> {
                        // Index 1 is picked when more than two items are loaded, otherwise the
                        // first. For example, with 3 items the second is passed, and with 2 items
                        // the first. The as Group cast throws if that item is of another type.
                        searchGroups(
                            searchResultsAdapter.snapshot().items
                                .let { if (it.size > 2) it[1] else it.first() } as Group
                        )
                        AnalyticsHelper.trackPageView(
                            AnalyticsConstants.Screens.GROUPS_SEARCH_RESULTS.screenName,
                            null
                        )
                        // The results list is shown while the home list and the empty panel are
                        // hidden, undoing the no-results layout.
                        view?.findViewById<RecyclerView>(ViewIds.rvSearchedGroups)?.visibility = View.VISIBLE
                        view?.findViewById<RecyclerView>(ViewIds.rvFindGroupHome)?.visibility = View.GONE
                        view?.findViewById<ConstraintLayout>(ViewIds.emptyState)?.visibility = View.GONE
                    }
                }
            }
        }
    }

}
