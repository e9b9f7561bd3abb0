/*
 * Gson-mapped response holding master class bookings with a count, enrollment status, status ID
 * and deep link; every field is nullable and defaults to null.
 */
package app.widget.masterclass

import com.google.gson.annotations.SerializedName
import com.telnonex.widgets.models.widgets.masterclass.MasterClassBookingModel

data class MasterClassBaseModel(
    @SerializedName("count")
    val count: Int?=null,
    @SerializedName("data")
    val data: ArrayList<MasterClassBookingModel>?=null,
    @SerializedName("enrolledStatus")
    val enrolledStatus: String?=null,
    @SerializedName("statusID")
    val statusID: String?=null,
    @SerializedName("deepLink")
    val deepLink: String?=null,
)
