/*
 * Text watcher for the find-groups box; only afterTextChanged acts, so each edit is handled once
 * with the final text.
 */
package app.home.community.groups.ui

import android.text.Editable
import android.text.TextWatcher
import com.telnonex.community.groups.fragments.FindGroupsFragment

/**
 * Sends each text of the find-groups box to the view model's search queries (debounced there);
 * an emptied box shows the screen's home list again.
 */
class SearchTextWatcher(private val fragment: FindGroupsFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as an empty box.
        val text = s?.toString().orEmpty()
        if (text.isEmpty()) fragment.showHomeList()
        // Empty text is still sent after the home list shows; trySend never suspends and returns a
        // failed result instead of throwing.
        fragment.searchViewModel.searchQueries.trySend(text)
    }
}
