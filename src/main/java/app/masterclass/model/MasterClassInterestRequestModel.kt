/*
 * Gson body pairing a masterclass ID with a user ID; both default to null.
 */
package app.masterclass.model

import com.google.gson.annotations.SerializedName

data class MasterClassInterestRequestModel(
    @SerializedName("masterclassID")
    var masterclassID: String? = null,
    @SerializedName("userID")
    var userID: String? = null,
)
