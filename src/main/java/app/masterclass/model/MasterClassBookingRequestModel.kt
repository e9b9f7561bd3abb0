/*
 * Gson body naming a masterclass, a user and a numeric status; every field defaults to null.
 */
package app.masterclass.model

import com.google.gson.annotations.SerializedName

data class MasterClassBookingRequestModel(
    @SerializedName("masterclassID")
    var masterclassID: String? = null,
    @SerializedName("userID")
    var userID: String? = null,
    @SerializedName("statusID")
    var statusID: Int? = null,
)
