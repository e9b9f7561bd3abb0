package app.community.viewmodels

import app.banking.Result

class ProductSearchLoadingCoroutine(val viewModel: AddSearchProductViewModel) {

    suspend operator fun invoke() {
        // Must run on the main thread; callers switch to it first.
        viewModel.resultsData.m(Result(Result.Status.LOADING))
    }
}
