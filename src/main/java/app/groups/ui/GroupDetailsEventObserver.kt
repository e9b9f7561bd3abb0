/*
 * Forwards each Result it receives to GroupDetailsFragment.handleGroupResult, together with the
 * fragment it was built with.
 */
package app.groups.ui

import e.o.common.result.Result
import com.telnonex.community.groups.fragments.GroupDetailsFragment

class GroupDetailsEventObserver(
    private val fragment: GroupDetailsFragment
) : (Result) -> Unit {

    override fun invoke(result: Result) {
        GroupDetailsFragment.handleGroupResult(fragment, result)
    }

}
