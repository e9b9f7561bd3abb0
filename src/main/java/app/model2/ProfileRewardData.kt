/*
 * Gson model for three commission amounts: circle, personal and direct sales, each a nullable
 * double.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The 0.0 defaults apply because Gson builds the object through the no-argument constructor. An
 * explicit JSON null still sets the field to null.
 */
data class ProfileRewardData (
        @SerializedName("circleSalesCommission")
        var circleSalesCommission: Double? = 0.0,
        @SerializedName("personalSalesCommission")
        var personalSalesCommission: Double? = 0.0,
        @SerializedName("directSalesCommission")
        var directSalesCommission: Double? = 0.0
) {
    override fun toString(): String {
        return "ProfileRewardDataResponse(circleSalesCommission=$circleSalesCommission, " +
                "personalSalesCommission=$personalSalesCommission, directSalesCommission=$directSalesCommission)"
    }
}
