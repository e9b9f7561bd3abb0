/*
 * Gson model for one member tag, with its id, name and color each kept as a nullable string.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class MemberTag(
        @SerializedName("id")
        val id:String?=null,
        @SerializedName("name")
        val name:String?=null,
        @SerializedName("color")
        val color:String?=null
) {
    /**
     * Replaces the data-class default text, and the output starts with the label MemberTags.
     */
    override fun toString(): String {
        return "MemberTags(id=$id, name=$name, color=$color)"
    }
}
