package app.community.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.banking.AppConstants
import e.o.common.result.Result
import e.o.common.result.Result.Status
import app.creditpoints.request.CommunityActionRequest
import app.community2.CreditPointsRepository
import app.community.postdetails.CreateCommunityPostRepository
import app.model2.ValidateHashtagResponse
import app.search.model.YoutubeDetail
import app.topic.TopicData
import im.getsocial.sdk.Communities
import im.getsocial.sdk.communities.ActivityContent
import im.getsocial.sdk.communities.PostActivityTarget
import mentions.MentionsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreatePostViewModel(
    val repository: CreateCommunityPostRepository,
    private val creditPointsRepository: CreditPointsRepository
) : ViewModel() {

    private val creditPointsResult = MutableLiveData<Result<String>>()
    val topics = MutableLiveData<Result<List<TopicData>>>()
    val youtubeDetails = MutableLiveData<Result<YoutubeDetail>>()
    val hashtagLiveData = MutableLiveData<Result<ValidateHashtagResponse>>()
    val resultLiveData = MutableLiveData<Result<Boolean>>()

    /** The campaign and its content item that a campaign post is made for (ids as the submission screen sends them). */
    var campaignId: String? = null
    var contentId: String? = null

    /**
     * Success is reported with the caller's message once the credit request returns; any exception
     * becomes an ERROR result instead.
     */
    fun creditGlammPoints(communityId: String, successMessage: String) {
        viewModelScope.launch {
            try {
                //credit points for posting a community post
                val creditPointsRequest = CommunityActionRequest()
                creditPointsRequest.action = AppConstants.CommunityAction.CREATE_COMMUNITY_POST.slug
                creditPointsRequest.entityId = communityId
                creditPointsRepository.getCreditPoints(creditPointsRequest)
                // postValue already hops to the main thread, so this switch only orders the update
                // after the request.
                withContext(Dispatchers.Main) {
                    creditPointsResult.postValue(
                        Result(Status.SUCCESS, successMessage, null, null)
                    )
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
                creditPointsResult.postValue(
                    Result(Status.ERROR, null, e.message ?: "Something went wrong", null)
                )
            }
        }
    }

    /** The group a community post goes to; empty: the topic picked on the screen. */
    val groupSelection = GroupSelection()

    class GroupSelection {
        var groupId = ""
    }

    /** The @mentions of the community post's text field. */
    lateinit var mentions: MentionsHelper

    fun getMentionHelper() = mentions

    /**
     * Posts the community post to its topic or group; resultLiveData tells how it went, and a
     * posted one earns the creator's points.
     */
    fun createPost(content: ActivityContent, target: PostActivityTarget) {
        Communities.postActivity(content, target, {
            resultLiveData.value = Result(Status.SUCCESS, true, null, null)
            creditGlammPoints(it.id, "")
        }, {
            resultLiveData.value = Result(Status.ERROR, null, it.message, null)
        })
    }

    /** What a search looks up; the post search runs over products. */
    enum class SearchType { PRODUCTS }
}
