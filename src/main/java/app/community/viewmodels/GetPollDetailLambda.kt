/*
 * Fetches one poll's details on the IO dispatcher and posts its polls to mutablePosts as SUCCESS,
 * or ERROR with the HTTP message.
 */
package app.community.viewmodels

import e.o.common.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CommunityViewModel3.getPollDetail(pollId: String) {
    val response = withContext(Dispatchers.IO) { pollDetailResponseLambda(communityRepository, pollId) }
    if (response.isSuccessful) {
        val model = response.body()?.data
        // A missing body, data or polls list gives an empty SUCCESS, not an error.
        val data = model?.polls ?: emptyList()
        mutablePosts.postValue(Result(Result.Status.SUCCESS, data, null, null))
    } else {
        mutablePosts.postValue(Result(Result.Status.ERROR, null, response.message().orEmpty(), null))
    }
}
