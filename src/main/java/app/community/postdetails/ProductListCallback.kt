/*
 * Adapts an ApiCallback into a suspended coroutine expecting a product list. Every path resumes
 * the continuation once; an error, or any path without data, yields null.
 */
package app.community.postdetails

import app.model2.ApiResponseData
import app.network.api.ApiCallback
import app.product.model.Product
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import t.c0

class ProductListCallback(private val continuation: Continuation<List<Product?>?>) :
    ApiCallback() {
    override fun onError(errorCode: Int, errorMessage: String) {
        continuation.resume(null)
    }

    override fun onSuccess(obj: c0) {
        // When c() is false the continuation resumes with null.
        if (obj.c()) {
            // The payload is nested twice, so the list sits at data.data.
            val apiResponse = obj.b as ApiResponseData<ApiResponseData<List<Product?>>>?
            val productList: List<Product?>? = apiResponse?.data?.data
            u.a.a.a("Product Response " + (productList?.size ?: null))
            continuation.resume(productList)
        } else {
            continuation.resume(null)
        }
    }
}
