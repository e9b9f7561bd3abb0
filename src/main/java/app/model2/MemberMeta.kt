/*
 * Gson model that wraps the optional member tag list found under the JSON key "tags".
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class MemberMeta(
        @SerializedName("tags")
        val memberTags: ArrayList<MemberTag>?=null
)
