/*
 * Gson paging query: by default it asks for the first 10 records (skip 0), newest createdAt first,
 * with no where filter.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class SearchRequest(
    @SerializedName("limit")
    var limit: Int? = 10,
    @SerializedName("skip")
    var skip: Int? = 0,
    @SerializedName("order")
    var order: List<String>? = arrayListOf("createdAt Desc"),
    @SerializedName("where")
    var where: WhereRequest? = null,
)
