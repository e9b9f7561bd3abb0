/*
 * Backs a screen for picking products to attach to a community post: it keeps the chosen products
 * and a search result stream that starts in LOADING. A search runs on the IO dispatcher through
 * ProductSearchCoroutine. That coroutine builds the request with the companion builder and queries
 * the repository. It then removes products already in selectedProducts via filterNewProducts and
 * posts LOADING, SUCCESS or ERROR into resultsData on the main thread.
 */
package app.community.viewmodels

import androidx.lifecycle.LiveData
import e.o.common.result.Result
import app.community.postdetails.CreateCommunityPostRepository
import app.product.model.Product
import app.search.model.CmsContentName
import app.search.model.CmsMetaKeyword
import app.search.model.CmsMetaTitle
import app.search.model.OrItem
import app.search.model.SearchRequest
import app.search.model.Sku
import app.search.model.WhereRequest
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddSearchProductViewModel(val repository: CreateCommunityPostRepository) : ViewModel() {
    val selectedProducts = MutableLiveData<List<Product>>()

    val resultsData = MutableLiveData(Result<List<Product>>(Result.Status.LOADING))
    /**
     * Read-only view of resultsData for observers; writes go only through resultsData.
     */
    val results: LiveData<Result<List<Product>>> = resultsData


    var firstLoad = true

    /** Searches the products matching query; results go to resultsData (loading, then found or error). */
    fun searchCosmeticsProduct(query: String) {
        viewModelScope.launch(Dispatchers.IO) { ProductSearchCoroutine(this@AddSearchProductViewModel, query)() }
    }

    fun filterNewProducts(products: List<Product>): List<Product> {

        val newProducts = mutableListOf<Product>()

        for (product in products) {
            // This is null when nothing is selected yet, so the check below keeps every product in
            // that case; with selected ids 1 and 2 and incoming ids 2 and 3, only id 3 is
            // returned.
            val foundProduct = selectedProducts.value?.any { it.id == product.id }
            if (foundProduct != true) {
                newProducts.add(product)
            }
        }
        return newProducts.toList()

    }

    /**
     * Build the search request
     */
    companion object {
        /**
         * Puts the same query text into each of the four fields of a single OrItem.
         */
        fun buildProductsRequest(v: AddSearchProductViewModel, query: String): SearchRequest {
            return SearchRequest(
                    null,
                    null,
                    where = WhereRequest(arrayListOf(
                            OrItem(
                                    Sku(autocomplete = query),
                                    CmsMetaKeyword(autocomplete = query),
                                    CmsMetaTitle(autocomplete = query),
                                    CmsContentName(query)
                            )), null, productMetaDisplaySiteWide = true)
            )
        }
    }
}
