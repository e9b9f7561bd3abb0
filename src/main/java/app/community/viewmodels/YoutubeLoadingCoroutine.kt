package app.community.viewmodels

import app.banking.Result

class YoutubeLoadingCoroutine(val viewModel: CreatePostViewModel) {

    suspend operator fun invoke() {
        // Must run on the main thread; callers switch to it first.
        viewModel.youtubeDetails.m(Result(Result.Status.LOADING))
    }
}
