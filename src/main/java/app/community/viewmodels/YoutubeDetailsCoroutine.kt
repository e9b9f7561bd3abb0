/*
 * Fetches YouTube metadata for a URL on behalf of CreatePostViewModel. It sets LOADING, builds a
 * Client from the repository's Retrofit instance and calls getYoutubeUrlMetadata. It then sets
 * SUCCESS with the response, or ERROR if an Exception is thrown. Every youtubeDetails update is
 * made on Dispatchers.Main.
 */
package app.community.viewmodels

import api.model.ApiResponseProduct
import app.search.model.YoutubeDetail
import com.telnonex.network.Client
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class YoutubeDetailsCoroutine(val viewModel: CreatePostViewModel, val url: String) {

    suspend operator fun invoke() {

        withContext(Dispatchers.Main) {
            YoutubeLoadingCoroutine(viewModel).invoke()
        }

        try {
            val request = viewModel.repository.remoteDataStore.retrofit.create(Client::class.java)
            val response: ApiResponseProduct<YoutubeDetail> =
                    request.getYoutubeUrlMetadata(url)

            withContext(Dispatchers.Main) {
                YoutubeSuccessCoroutine(viewModel, response).invoke()
            }

        } catch (error: Exception) {
            error.printStackTrace()
            withContext(Dispatchers.Main) {
                YoutubeErrorCoroutine(viewModel, error).invoke()
            }
        }
    }
}
