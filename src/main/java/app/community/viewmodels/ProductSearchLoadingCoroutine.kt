/*
 * Puts the product search results back into LOADING; invoke it on the main thread.
 */
package app.community.viewmodels

import e.o.common.result.Result

class ProductSearchLoadingCoroutine(val viewModel: AddSearchProductViewModel) {

    suspend operator fun invoke() {
        viewModel.resultsData.setValue(Result(Result.Status.LOADING))
    }
}
