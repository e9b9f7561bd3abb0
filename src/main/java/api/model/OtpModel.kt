/*
 * Extends BaseResponse2 with a verification id and date, and bases equals, hashCode and toString
 * on date alone.
 */
package api.model

import com.google.gson.annotations.SerializedName

class OtpModel : BaseResponse2() {
    @SerializedName("verification_id")
    var verificationId: String? = null
    @SerializedName("date")
    val date: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtpModel) return false
        return this.date == other.date
    }

    /**
     * A null date hashes to 0, which matches equals treating two null dates as equal.
     */
    override fun hashCode(): Int = date.hashCode()

    override fun toString(): String = "OtpModel(date=$date)"
}
