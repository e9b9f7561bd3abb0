/*
 * Fills the mention list of CommunityCreatePostFragment once users are loaded. It stores a new
 * UsersListAdapter in the fragment's sessionHelper and attaches it to the rv_users_list
 * RecyclerView with a vertical LinearLayoutManager.
 */
package app.community.handlers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds
import app.community.adapter.UsersListAdapter
import com.telnonex.community.fragments.CommunityCreatePostFragment
import mentions.MentionData

class UsersListLoadedHandler(private val fragment: CommunityCreatePostFragment) {

    fun onUsersLoaded(usersList: List<Pair<String, String>>) {
        // The initialized flag is true only when at least one user was loaded.
        fragment.initialized = usersList.isNotEmpty()

        fragment.sessionHelper = UsersListAdapter(usersList) { selectedName ->
            val data = MentionData()
            // The first value of the pair becomes the "@" text and the second becomes the user id.
            // For example, ("ann", "42") adds "@ann" with id 42.
            data.setText("@" + selectedName.first)
            data.setUserId(selectedName.second)
            CommunityCreatePostFragment.getPostViewModelOf(
                fragment
            ).getMentionHelper()
                .addMention(data)
        }

        // The fragment must already have a view, because requireView throws otherwise.
        fragment.requireView()
            .findViewById<RecyclerView>(ViewIds.rv_users_list)!!
            .apply {
                layoutManager =
                    LinearLayoutManager(context)
                adapter = fragment.sessionHelper
            }
    }
}
