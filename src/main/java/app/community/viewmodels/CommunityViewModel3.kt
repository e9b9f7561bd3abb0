package app.community.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.community2.CommunityRepository
import app.creditpoints.request.PollItem
import e.o.common.result.Result
import kotlinx.coroutines.launch

/**
 * One poll for its detail screen, loaded by its url (getPollDetail); a vote made there is shown on
 * it without reloading.
 */
class CommunityViewModel3(val communityRepository: CommunityRepository) : ViewModel() {

    /**
     * The MutableLiveData backing the poll.
     */
    val mutablePosts = MutableLiveData<Result<List<PollItem>>>()
    /**
     * The LiveData exposing the poll (a list of one, empty when the url matches none).
     */
    val posts: LiveData<Result<List<PollItem>>> = mutablePosts

    fun getPollDetails(pollId: String) {
        mutablePosts.value = Result.loading()
        viewModelScope.launch { getPollDetail(pollId) }
    }

    /** Shows optionId as the viewer's vote on poll, counted once. */
    fun updatePollVote(poll: PollItem, optionId: String) {
        val voted = poll.votedFor(optionId)
        mutablePosts.value = Result.success(posts.value?.data?.map { if (it.id == poll.id) voted else it })
    }
}
