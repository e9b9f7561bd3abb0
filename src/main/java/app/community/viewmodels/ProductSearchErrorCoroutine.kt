/*
 * Posts an ERROR result for a failed product search, using an empty message when the exception has
 * none.
 */
package app.community.viewmodels

import e.o.common.result.Result

class ProductSearchErrorCoroutine(val viewModel: AddSearchProductViewModel, val error: Exception) {

    suspend operator fun invoke() {
        viewModel.resultsData.setValue(Result(Result.Status.ERROR, message = error.message ?: ""))
    }
}
