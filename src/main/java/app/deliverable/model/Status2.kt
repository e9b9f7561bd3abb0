/*
 * Gson-mapped step status that holds an end point read from "end_point", a step number, an id, a
 * title and a status string.
 */
package app.deliverable.model

import com.google.gson.annotations.SerializedName

data class Status2(

	@field:SerializedName("end_point")
	val endPoint: String? = null,

	@field:SerializedName("step")
	val step: Int? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("status")
	val status: String? = null
) {
	/**
	 * Prints "Status(...)" instead of the generated "Status2(...)", with the same five fields in
	 * declaration order.
	 */
	override fun toString(): String =
		"Status(endPoint=$endPoint, step=$step, id=$id, title=$title, status=$status)"
}
