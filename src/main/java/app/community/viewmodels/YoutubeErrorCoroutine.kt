/*
 * Sets youtubeDetails to an ERROR result, falling back to a generic message when the exception has
 * none.
 */
package app.community.viewmodels

import e.o.common.result.Result

class YoutubeErrorCoroutine(val viewModel: CreatePostViewModel, val error: Exception) {

    suspend operator fun invoke() {
        viewModel.youtubeDetails.setValue(Result(Result.Status.ERROR, message = error.message
                ?: "Something went wrong"))
    }

}
