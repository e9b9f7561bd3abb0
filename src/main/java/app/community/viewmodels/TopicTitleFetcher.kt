/*
 * Fetches the poll topic titles and publishes them to the view model's poll-details state as
 * LOADING, then SUCCESS or ERROR. State writes switch to the main dispatcher, while the request
 * runs on whatever context invoke is called from. Returned data is stored in the view model before
 * SUCCESS is posted.
 */
package app.community.viewmodels

import timber.log.Timber

import e.o.common.result.Result
import api.model.ApiResponseProduct
import app.search.model.PopXoTopicTitleResponse as TopicTitleResponse
import com.telnonex.network.Client
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopicTitleFetcher(
    private val viewModel: CreatePollViewModel
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            viewModel.pollDetails.value = Result(Result.Status.LOADING, null, null, null)
        }
        try {
            val remoteDataStore = viewModel.createPollRepository.remoteDataStore
            val topicTitleResponse: ApiResponseProduct<TopicTitleResponse> =
                remoteDataStore.retrofit.create(Client::class.java).getPopxoTopicTitle("{}")
            Timber.d("topicTitleResponse:$topicTitleResponse")
            // When data is null, storeTopics is skipped, yet SUCCESS is still posted with null
            // data.
            topicTitleResponse.data?.let(viewModel::storeTopics)
            withContext(Dispatchers.Main) {
                viewModel.pollDetails.value =
                    Result(Result.Status.SUCCESS, topicTitleResponse.data, null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                viewModel.pollDetails.value =
                    Result(Result.Status.ERROR, null, e.message ?: "", null)
            }
        }
    }

}
