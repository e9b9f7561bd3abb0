/*
 * Gson model for a member type and its level. The order value is held as a nullable string, not a
 * number.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class MemberType(
        @SerializedName("typeName")
        val typeName: String?=null,
        @SerializedName("levelName")
        val levelName:String?=null,
        @SerializedName("order")
        val order:String?=null
)
