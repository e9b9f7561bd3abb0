/*
 * Gson model of a product result: a count, a Product list, relational lookups and discount
 * details.
 */
package app.search.model

import app.product.model.Product
import com.google.gson.annotations.SerializedName

data class ProductResponse(
    @SerializedName("count") var count: Int? = null,
    @SerializedName("data") var data: ArrayList<Product>? = null,
    @SerializedName("relationalData") var relationalData: ProductMasterDataRelationalDataResponse? = null,
    @SerializedName("discountDetails") var discountDetails: HashMap<String, Any>? = null
)
