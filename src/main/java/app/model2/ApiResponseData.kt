/*
 * Generic Gson wrapper that reads only the data key of a reply.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class ApiResponseData<T>(
    @SerializedName("data") var data: T? = null
)
