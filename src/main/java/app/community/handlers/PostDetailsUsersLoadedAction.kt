/*
 * Handles a freshly loaded user list. It stores a copy in the fragment's mentionPairs and builds a
 * new UsersListAdapter over that copy, with picks routed to PostDetailsMentionSelectAction. It
 * then attaches the adapter to rv_users_list with a new vertical LinearLayoutManager. Because the
 * list is copied, later changes to the caller's list do not reach the adapter.
 */
package app.community.handlers

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.community.adapter.UsersListAdapter
import app.home.ViewIds
import com.telnonex.community.fragments.PostDetailsFragment

class PostDetailsUsersLoadedAction(
    private val fragment: PostDetailsFragment
) : (List<Pair<String, String>>) -> Unit {
    override fun invoke(usersList: List<Pair<String, String>>) {
        fragment.mentionPairs = ArrayList(usersList)
        fragment.usersAdapter =
            UsersListAdapter(fragment.mentionPairs, PostDetailsMentionSelectAction(fragment))

        (fragment.view?.findViewById<View>(ViewIds.rv_users_list) as RecyclerView)
            .also { recyclerView ->
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                recyclerView.adapter = fragment.usersAdapter
            }
    }

}
