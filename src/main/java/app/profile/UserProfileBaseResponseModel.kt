/*
 * Gson-mapped page of profile results: a count, the UserProfileModel entries and the shared
 * relational data.
 */
package app.profile

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class UserProfileBaseResponseModel(
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("data")
    val data: ArrayList<UserProfileModel>? = null,
    @SerializedName("relationalData")
    val relationalData: RelationalData? = null
)
