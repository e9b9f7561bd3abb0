/*
 * Adds a MentionItem for a picked pair to the fragment's mentions. The first element, prefixed
 * with "@", becomes its name, and the second becomes its id.
 */
package app.community.handlers

import com.telnonex.community.fragments.PostDetailsFragment
import mentions.MentionItem

class PostDetailsMentionSelectAction(
    private val fragment: PostDetailsFragment
) : (Pair<String, String>) -> Unit {
    override fun invoke(selectedName: Pair<String, String>) {
        MentionItem().also {
            it.name = "@${selectedName.first}"
            it.id = selectedName.second
            fragment.mentions.add(it)
        }
    }
}
