package app.community.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.creditpoints.request.CommunityObject as CommunityItem
import app.community2.CommunityRepository
import e.o.common.result.Result as NetworkResult

/**
 * Exposes community posts as read-only LiveData. Only this class can change the backing value, and
 * it stays null until set.
 */
class CommunityViewModel3(private val communityRepository: CommunityRepository) : ViewModel() {

    /**
     * The MutableLiveData backing the list of community items.
     */
    private val mutablePosts = MutableLiveData<NetworkResult<List<CommunityItem>?>>()
    /**
     * The LiveData exposing the list of community items.
     */
    val posts: LiveData<NetworkResult<List<CommunityItem>?>> = mutablePosts

}
