/*
 * Gson model of related lookup maps, each keyed by string to a nested ProductResponse.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class ProductMasterDataRelationalDataResponse(
    @SerializedName(value = "categories", alternate = arrayOf("categoryId")) var categories: HashMap<String, ProductResponse>? = null,
    @SerializedName("products") var products: HashMap<String, ProductResponse>? = null
)
