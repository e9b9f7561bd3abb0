/*
 * Fetches product search results for creating a community post through the retrofit Client.
 */
package app.community.postdetails

import api.model.ApiResponseProduct
import app.search.model.ProductResponse
import app.search.model.SearchRequest
import app.community.viewmodels.CreatePostViewModel
import app.network.api.RemoteDataStore
import com.telnonex.network.Client

class CreateCommunityPostRepository(val remoteDataStore: RemoteDataStore) {

    /**
     * Returns the response's data field, which may be null. Offset 0 hits the network; any other
     * offset builds an empty ProductResponse locally.
     */
    suspend fun getSearchQueryResults(searchRequest: SearchRequest, offset: Int):ProductResponse? {
        val searchType =
             CreatePostViewModel.SearchType.PRODUCTS
        // only the first page is fetched, later offsets get an empty response
        return (if (offset == 0) remoteDataStore.retrofit.create(Client::class.java)
            .getProductsSearchResults(searchRequest) else ApiResponseProduct(ProductResponse())).data
    }

}
