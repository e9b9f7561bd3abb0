/*
 * Runs one product search. It posts LOADING, fetches results from the repository for the built
 * request and filters out products already selected. It then posts SUCCESS, or ERROR if any
 * Exception is thrown.
 */
package app.community.viewmodels

import timber.log.Timber

import app.product.model.Product
import app.search.model.SearchRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductSearchCoroutine(val viewModel: AddSearchProductViewModel, val query: String) {

    suspend operator fun invoke() {

        // LiveData.setValue must run on the main thread, so each state change here switches to
        // Dispatchers.Main.
        withContext(Dispatchers.Main) {
            ProductSearchLoadingCoroutine(viewModel).invoke()
        }

        try {
            val searchRequest: SearchRequest =
                AddSearchProductViewModel.buildProductsRequest(viewModel, query)

            val response = viewModel.repository.getSearchQueryResults(searchRequest, 0)

            Timber.d("Search Query Response Data $response")

            // When the response or its data is null nothing is posted, so results stays LOADING.
            response?.data?.let { products ->
                for (product in products) {
                    Timber.d("Products ${product.id}")
                }

                val newList: List<Product> = viewModel.filterNewProducts(products)

                withContext(Dispatchers.Main) {
                    ProductSearchSuccessCoroutine(viewModel, newList).invoke()
                }
            }
        } catch (error: java.lang.Exception) {
            error.printStackTrace()
            withContext(Dispatchers.Main) {
                ProductSearchErrorCoroutine(viewModel, error).invoke()
            }
        }
    }
}
