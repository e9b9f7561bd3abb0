/*
 * Backs the community group screens: it exposes paged groups and paged posts as LiveData built
 * from the repository's pagers, sends membership changes to the GetSocial Communities SDK, and
 * reports click analytics. Each paging flow is cached in viewModelScope and turned into LiveData,
 * which the join, like and delete handlers then edit in place so the list changes without a
 * reload. Membership calls wrap the SDK's callback-style requests in a coroutine on the IO
 * dispatcher and hand the Result to the caller's lambda once it resumes. Call getPublicGroups or
 * loadPosts before those local edits, since the edits return early while no value is loaded.
 * Observers must also read the property again after a load, because each load replaces the
 * LiveData instance.
 */
package community.groups.viewmodel

import timber.log.Timber

import app.analytics2.AdobeTrackActionEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsHelper
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import app.analytics2.storage.StorageTag
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertHeaderItem
import androidx.paging.map
import com.telnonex.TelnonexApplication
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants
import com.telnonex.community.CommunityHelper
import e.o.common.result.Result
import app.groups.repository.ApproveUsersFailureCallback
import app.groups.repository.ApproveUsersSuccessCallback
import app.groups.repository.GroupsPagingRepository
import app.groups.repository.JoinGroupFailureCallback
import app.groups.repository.JoinGroupSuccessCallback
import app.groups.repository.RemoveUserSuccessCallback
import app.groups.repository.RemoveUsersFailureCallback
import app.creditpoints.request.CommunityObject
import app.creditpoints.request.PostData
import im.getsocial.sdk.Communities
import im.getsocial.sdk.communities.Group
import im.getsocial.sdk.communities.JoinGroupQuery
import im.getsocial.sdk.communities.MemberStatus
import im.getsocial.sdk.communities.Membership
import im.getsocial.sdk.communities.RemoveGroupMembersQuery
import im.getsocial.sdk.communities.Role
import im.getsocial.sdk.communities.UpdateGroupMembersQuery
import im.getsocial.sdk.communities.UserIdList
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommunityGroupsViewModel(internal val communityGroupsRepository: GroupsPagingRepository) : ViewModel() {

    /**
     * Replaced by a new LiveData on every getPublicGroups call, so an observer attached to an
     * earlier instance sees no later results.
     */
    var groupsByQuery = MutableLiveData<PagingData<Group>>()

    var secondaryGroups: LiveData<PagingData<Group>> = MutableLiveData()

    /**
     * Handed to the repository in loadPosts; this class never writes to it itself.
     */
    private val _posts = MutableLiveData<List<CommunityObject>>()
    val posts: LiveData<List<CommunityObject>> = _posts
    private var _postsPagedList = MutableLiveData<PagingData<CommunityObject>>()
    /**
     * A getter rather than a stored reference, so it always returns the instance most recently
     * created by loadPosts.
     */
    val postsPagedList: LiveData<PagingData<CommunityObject>> get() = _postsPagedList

    /** Runs [action] with whether the user follows any group (a post then may go to a group). */
    fun showGroupCreationForCreateManualPost(action: (Boolean) -> Unit) {
        viewModelScope.launch { hasFollowedGroups(action) }
    }

    fun logViewProductClick() = AnalyticsHelper.trackEvent("groups|view product", mutableMapOf())

    fun logGroupSearchClick() = AnalyticsHelper.trackEvent("groups|search", mutableMapOf())

    /*
    * Function to load paged list of posts of the particular community group*/
    fun loadPosts(groupId: String?) {
        // cachedIn keeps loaded pages for the life of the ViewModel. The cast to MutableLiveData
        // lets performDeletePost and performLikePost assign edited PagingData back into this
        // holder.
        _postsPagedList = communityGroupsRepository.getGroupPosts(viewModelScope, _posts, groupId)
            .cachedIn(viewModelScope).asLiveData() as MutableLiveData<PagingData<CommunityObject>>
    }

    fun getPublicGroups(typeOfGroupQuery: CommunityHelper.TypeOfGroupQuery) {
        groupsByQuery = communityGroupsRepository.createGroupsPager(typeOfGroupQuery).flow
            .map {
           // Only the two "mine" query types get the placeholder header; every other type passes
           // the page data through unchanged.
           when(typeOfGroupQuery){
                // these lists start with a placeholder header item
                CommunityHelper.TypeOfGroupQuery.MY_GROUPS,CommunityHelper.TypeOfGroupQuery.SEARCH_BY_ME->
                    it.insertHeaderItem(item = Group("-1","Title","description",
                    "avatarUrl",1000L,1000L,0,false,0,null,null))
                else->it
            }
        }.cachedIn(viewModelScope).asLiveData() as MutableLiveData<PagingData<Group>>
    }

    fun giveAccessToPrivateGroup(groupId:String?,userId:String?,toApprove:Boolean,function: (Result<Boolean>) -> Unit) {
        viewModelScope.launch {
            // suspendCoroutine parks this coroutine until one of the two callbacks resumes the
            // continuation, so each callback pair must resume exactly once.
            var result = withContext(Dispatchers.IO){
                suspendCoroutine<Result<Boolean>> { con->
                    val userIdList = UserIdList.create(userId)
                    // Approving sets the single user's status to MEMBER; rejecting removes the
                    // user from the group instead.
                    if(toApprove)Communities.updateGroupMembers(UpdateGroupMembersQuery.create(groupId,userIdList).withMemberStatus(MemberStatus.MEMBER),ApproveUsersSuccessCallback(con),ApproveUsersFailureCallback(con))
                    else Communities.removeGroupMembers(RemoveGroupMembersQuery.create(groupId, userIdList),
                        RemoveUserSuccessCallback(con), RemoveUsersFailureCallback(con))

                }
            }
            // Runs back on viewModelScope's dispatcher after withContext returns, so the callback
            // may update the UI.
            function(result)
        }
    }

    /** A join request answered from the invites screen: [remove] rejects it, otherwise it is approved. */
    fun updateMember(groupId: String?, userId: String?, remove: Boolean, function: (Result<Boolean>) -> Unit) =
        giveAccessToPrivateGroup(groupId, userId, !remove, function)

    /**
     * Joins without any approval step; private groups are handled as pending by
     * performJoiningOperation instead.
     */
    fun joinPublicGroup(groupId:String,function:(Result<Boolean>)->Unit){
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO){
                suspendCoroutine<Result<Boolean>> { con->
                    val joinGroupQuery = JoinGroupQuery(groupId)
                    try{
                        Communities.joinGroup(joinGroupQuery,JoinGroupSuccessCallback(con),JoinGroupFailureCallback(con))
                    }catch (ex:Exception){
                        ex.printStackTrace()
                        // A synchronous throw from the SDK would otherwise leave the continuation
                        // unresumed; resuming with an error Result lets the caller show the
                        // localized message.
                        con.resume(Result.error(TelnonexApplication.context.getString(R.string.something_went_wrong)))
                    }
                }

            }
            function(result)
        }
    }

    /*
    * Function to track analytics data*/

    fun logJoinGroupClick(joinGroupFrom: AnalyticsConstants.JoinGroup) {
        val simpleName = StorageTag::class.java.simpleName
        val prevPageName = "groups"
        val pageName = joinGroupFrom.joinGroupFrom
        val currentPageName = "join group"

        // page names are joined with "|" after the app prefix
        val pageData = arrayListOf(prevPageName, pageName, currentPageName)
        // The prefix is never blank, so every element gets a leading "|": with pageName "feed"
        // this gives "sampleapp-and|groups|feed|join group".
        val lOnClick = StringBuilder("sampleapp-and")
        for (element in pageData) {
            if (!lOnClick.isBlank()) {
                lOnClick.append("|")
            }
            lOnClick.append(element)
        }

        // Built exactly like lOnClick, so linkName and linkPageName always carry the same string.
        val pageData2 = arrayListOf(prevPageName, pageName, currentPageName)
        val event42 = StringBuilder("sampleapp-and")
        for (element in pageData2) {
            if (!event42.isBlank()) {
                event42.append("|")
            }
            event42.append(element)
        }

        val lAobs = AdobeTrackActionEvent(
            linkName = lOnClick.toString(),
            linkPageName = event42.toString(),
            cta = "Join",
            newLinkPageName = currentPageName,
            subSection = prevPageName,
            assetType = prevPageName,
            newAssetType = prevPageName,
            pageLocation = pageName,
            adobeEvent = "event42"
        )

        Timber.d("$simpleName:logOnClick:adobeOnClick:$lAobs")
        val trackEvent = TrackEvent.TrackActionEvent(lAobs)
        // Sent as a one-element list holding only the Adobe event.
        AnalyticsDispatcher.dispatchProviders(arrayListOf(AnalyticsEvent.AdobeEvent(trackEvent)))
    }

    fun performDeletePost(postId: String) {
        // Without a loaded post list there is nothing to remove from, so the call does nothing.
        val paged = _postsPagedList.value?:return
        // Every post whose id matches is dropped from the paging data; the repository is not told
        // about the deletion.
        _postsPagedList.value= paged.filter { it.communityObjectId!=postId }
    }

    fun performJoiningOperation(joiningGroup: Group?) {
        if(joiningGroup == null)return
        // Does nothing until getPublicGroups has produced a value.
        val paged = groupsByQuery.value?:return
        // a public group is joined at once, a private one waits for approval
        val membersCount = if(!joiningGroup.settings.isPrivate)joiningGroup.membersCount + 1 else joiningGroup.membersCount
        // The createdAt of the group is reused as the membership timestamp.
        val membership = Membership(Role.MEMBER,if (joiningGroup.settings.isPrivate)MemberStatus.APPROVAL_PENDING else MemberStatus.MEMBER,null,joiningGroup.createdAt)
        val updatedGroup = Group(joiningGroup.id,joiningGroup.title,joiningGroup.description,joiningGroup.avatarUrl,joiningGroup.createdAt,joiningGroup.updatedAt,
            joiningGroup.followersCount,joiningGroup.isFollower,membersCount,membership,joiningGroup.settings)
        // Only the item with the joined group's id is swapped; setting value requires the main
        // thread, as LiveData.setValue does.
        val groupList = paged.map { if(it.id == joiningGroup.id)updatedGroup else it  }
        groupsByQuery.value = groupList
    }

    fun performLikePost(postData: PostData, like: Boolean) {
        val paged = _postsPagedList.value?:return
        // A null like count stays null; otherwise 5 becomes 6 on a like and 4 on an unlike.
        val incrementedLike = if (like) postData.numberOfLikes?.inc() else postData.numberOfLikes?.dec()
        val updatedPost = postData.copy(numberOfLikes = incrementedLike,isLikedByMe = like)
        // Posts are matched by comparing communityObjectId with the post's postId, and the
        // matching wrapper keeps everything except its actualItem.
        val changedList = paged.map { if(it.communityObjectId == updatedPost.postId)it.copy(actualItem = updatedPost) else it  }
        _postsPagedList.value = changedList
    }


}
