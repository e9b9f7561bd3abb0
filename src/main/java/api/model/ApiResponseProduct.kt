/*
 * Generic Gson envelope whose JSON "data" member is read into the caller-chosen type T.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class ApiResponseProduct<T>(

    @field:SerializedName("data")
    var data: T,
)
