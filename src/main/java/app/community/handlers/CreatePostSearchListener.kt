/*
 * Forwards each mention search query typed on the create-post screen to the fragment's
 * searchUsers.
 */
package app.community.handlers

import com.telnonex.community.fragments.CommunityCreatePostFragment
import mentions.SearchListener

class CreatePostSearchListener(private val fragment: CommunityCreatePostFragment) :
    SearchListener {
    override fun onSearch(query: String) {
        fragment.searchUsers(query)
    }

}
