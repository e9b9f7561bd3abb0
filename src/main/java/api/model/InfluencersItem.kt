/*
 * One influencer record parsed by Gson, with @field: placing each SerializedName on the backing
 * field, which Gson reads.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class InfluencersItem(
    @field:SerializedName("inf_type")
    val infType: String?,
    @field:SerializedName("inf_dp_img")
    val infDpImg: String?,
    @field:SerializedName("inf_username")
    val infUsername: String?,
    @field:SerializedName("inf_name")
    val infName: String?,
    @field:SerializedName("inf_followers")
    val infFollowers: String?
)
