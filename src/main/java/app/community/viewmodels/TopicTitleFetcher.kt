package app.community.viewmodels

import timber.log.Timber

import e.o.common.result.Result
import api.model.ApiResponseProduct
import app.model.search.TopicTitleResponse
import com.telnonex.network.Client
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopicTitleFetcher(
    private val viewModel: CreatePollViewModel
) {

    /**
     * Runs on the caller's dispatcher; only the LiveData writes switch to Main, so the network
     * call blocks whatever thread invokes this.
     */
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            viewModel.topicTitleResult.value = Result(Result.Status2.LOADING, null, null, null)
        }
        try {
            val remoteDataStore = viewModel.repository.remoteDataStore
            val topicTitleResponse: ApiResponseProduct<TopicTitleResponse> =
                remoteDataStore.retrofit.create(Client::class.java).getPopxoTopicTitle("{}")
            Timber.d("topicTitleResponse:$topicTitleResponse")
            // Stored before SUCCESS is posted so observers reading topicTitleResponse see the new
            // data.
            viewModel.topicTitleResponse = topicTitleResponse.data
            withContext(Dispatchers.Main) {
                viewModel.topicTitleResult.value =
                    Result(Result.Status2.SUCCESS, topicTitleResponse.data, null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                viewModel.topicTitleResult.value =
                    Result(Result.Status2.ERROR, null, e.message ?: "", null)
            }
        }
    }

}
