package app.community

import app.model2.ApiResponseData
import app.network.api.ApiCallback
import app.product.model.Product
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import t.c0

class ProductListCallback(
    private val continuation: Continuation<List<Product>?>
) : ApiCallback() {
    /**
     * Resumes with null, so callers see a failure as a null list rather than an exception.
     */
    public override fun onError(code: Int, errorMessage: String): Unit {
        continuation.resume(null)
    }

    public override fun onSuccess(response: c0<*>): Unit {
        // When this check fails the continuation is never resumed and the caller stays suspended.
        if (!response.c()) {
            return
        }
        // The product list sits inside a second data wrapper
        val apiResponseData: ApiResponseData<*>? = response.b as ApiResponseData<*>?
        val products: List<Product>? = (apiResponseData?.data as ApiResponseData<*>?)?.data as List<Product>?
        u.a.a.a("Product Response " + products?.size)
        // May resume with null when either data wrapper is missing.
        continuation.resume(products)
    }
}
