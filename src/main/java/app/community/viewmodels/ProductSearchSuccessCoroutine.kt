/*
 * Posts a SUCCESS result holding the given products. If the previous result held a non-empty list,
 * that old result's data is first replaced with an empty list before the new Result is set.
 */
package app.community.viewmodels

import e.o.common.result.Result
import app.product.model.Product

class ProductSearchSuccessCoroutine(
        val viewModel: AddSearchProductViewModel,
        val products: List<Product>
) {
    suspend operator fun invoke() {
        val sampleMutableList = viewModel.results.value?.data

        if (sampleMutableList != null) {
            if (sampleMutableList.isNotEmpty()) {
                viewModel.resultsData.value?.data = ArrayList()
            }
        }
        viewModel.resultsData.setValue(Result(Result.Status.SUCCESS, products))
    }
}
