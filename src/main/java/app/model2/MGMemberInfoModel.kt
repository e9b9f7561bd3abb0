/*
 * Pairs member meta with member type; either nested model may be absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class MGMemberInfoModel(

	@SerializedName("meta")
	val meta: MemberMeta? = null,

	@SerializedName("memberType")
	val memberType: MemberType? = null
)
