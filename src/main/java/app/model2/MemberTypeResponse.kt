/*
 * Gson model that carries only a mutable, nullable level name, read from "levelName".
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class MemberTypeResponse (
        @SerializedName("levelName")
        var levelName:String?=null
)
