/*
 * Sets youtubeDetails to LOADING before the metadata request starts.
 */
package app.community.viewmodels

import e.o.common.result.Result

class YoutubeLoadingCoroutine(val viewModel: CreatePostViewModel) {

    suspend operator fun invoke() {
        viewModel.youtubeDetails.setValue(Result(Result.Status.LOADING))
    }
}
