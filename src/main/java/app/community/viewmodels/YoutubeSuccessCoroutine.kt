/*
 * Sets youtubeDetails to SUCCESS, carrying only the response's data field rather than the whole
 * response wrapper.
 */
package app.community.viewmodels

import api.model.ApiResponseProduct
import e.o.common.result.Result
import app.search.model.YoutubeDetail

class YoutubeSuccessCoroutine(val viewModel: CreatePostViewModel, val response: ApiResponseProduct<YoutubeDetail>) {
    suspend operator fun invoke() {
        viewModel.youtubeDetails.setValue(Result(Result.Status.SUCCESS, response.data))
    }
}
