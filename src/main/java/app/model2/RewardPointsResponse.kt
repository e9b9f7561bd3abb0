/*
 * Gson envelope for a reward points reply. It holds a code, a status flag, a message, a name and
 * the DataPointResponse payload found under "data". All fields are mutable and nullable.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class RewardPointsResponse (
        @SerializedName("code")
        var code: Int? = null,
        @SerializedName("data")
        var data: DataPointResponse? = null,
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("status")
        var status: Boolean? = null
)
