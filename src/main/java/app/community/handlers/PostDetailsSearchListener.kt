/*
 * Forwards each mention search query, together with the fragment, to PostDetailsFragment's static
 * searchUsers.
 */
package app.community.handlers

import com.telnonex.community.fragments.PostDetailsFragment
import mentions.SearchListener

class PostDetailsSearchListener(
    private val fragment: PostDetailsFragment
) : SearchListener {
    override fun onSearch(query: String) {
        PostDetailsFragment.searchUsers(fragment, query)
    }

}
