/*
 * Groups three ProfileRewardData snapshots: lifetime, month and week. Each is null when its JSON
 * key is absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class ProfileRewardSales (
        @SerializedName("lifetime")
        var lifetime: ProfileRewardData? = null,
        @SerializedName("month")
        var month: ProfileRewardData? = null,
        @SerializedName("week")
        var week: ProfileRewardData? = null
) {
    /**
     * The nested values print through the toString of ProfileRewardData.
     */
    override fun toString(): String {
        return "ProfileRewardSalesResponse(lifetime=$lifetime, month=$month, week=$week)"
    }
}
