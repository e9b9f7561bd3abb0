/*
 * Action invoked from the settings screen that launches the deletion in the view model's scope, so
 * the work is cancelled only when the view model is cleared.
 */
package app.groups.ui

import androidx.lifecycle.viewModelScope
import com.telnonex.community.groups.fragments.GroupSettingsFragment
import community.groups.viewmodel.deleteGroup
import kotlinx.coroutines.launch

/**
 * The confirmed "Delete Group" of the settings screen: removes the group, then hands the result
 * to the screen, which goes back to the groups home on success.
 */
class GroupSettingsDeleteAction(private val fragment: GroupSettingsFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            // A null group id is sent as an empty string.
            viewModel.deleteGroup(fragment.args.groupId ?: "") { fragment.handleGroupActionResult(it, true) }
        }
    }
}
