/*
 * Loads one group for the details screen and builds a share link for it. getGroupDataById first
 * posts a loading Result to groupLiveData. It then suspends on the Communities.getGroup callback
 * API until GroupByIdCallback or GroupFailureCallback resumes the continuation, and posts the
 * Result it receives.
 */
package community.groups.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.utils.CoroutineUtils
import app.utils.generateShareLink
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.groups.repository.GroupByIdCallback
import app.groups.repository.GroupFailureCallback
import app.groups.repository.GroupsPlaceholder
import e.o.common.result.Result
import im.getsocial.sdk.Communities
import im.getsocial.sdk.communities.Group
import im.getsocial.sdk.communities.GroupMember
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class GroupDetailsViewModel(
        private val groupDetailsRepository: GroupsPlaceholder) :
    ViewModel() {
    val groupLiveData = MutableLiveData<Result<Group>>()
    val groupMembersLiveData = MutableLiveData<Result<List<GroupMember>>>()

    /** A share link that opens [group]'s screen (the nav graph's group_details deep link keys), handed to [onUrl]. */
    fun generateShareUrl(context: Context, group: Group, onUrl: (String) -> Unit) {
        // The "$" is escaped, so the keys are the literal strings "$og_title" and the like rather
        // than string templates.
        CoroutineUtils.generateShareLink(context, hashMapOf(
            "destination" to "group_details", "groupId" to group.id,
            "\$og_title" to group.title, "\$og_description" to group.description, "\$og_image_url" to group.avatarUrl
        ), onUrl)
    }

    fun getGroupDataById(groupId: String) {
        viewModelScope.launch {
            // Loading is posted first, with no data, so observers can show progress before the
            // request finishes.
            groupLiveData.value = Result.loading(null)
            val result = withContext(Dispatchers.IO) {
                // suspendCoroutine adapts the callback API: the coroutine stays suspended until
                // one of the two callbacks resumes it.
                suspendCoroutine<Result<Group>> { continuation ->
                    Communities.getGroup(groupId, GroupByIdCallback(groupId, continuation), GroupFailureCallback(continuation))
                }
            }
            // This assignment runs after withContext returns, back on viewModelScope's main
            // dispatcher, so value can be set directly.
            groupLiveData.value = result
        }
    }
}
