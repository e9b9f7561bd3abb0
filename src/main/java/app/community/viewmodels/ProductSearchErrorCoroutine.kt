package app.community.viewmodels

import app.banking.Result

class ProductSearchErrorCoroutine(val viewModel: AddSearchProductViewModel, val error: Exception) {

    suspend operator fun invoke() {
        // A null message becomes an empty string.
        viewModel.resultsData.m(Result(Result.Status.ERROR, message = error.message ?: ""))
    }
}
