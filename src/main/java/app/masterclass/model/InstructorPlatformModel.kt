/*
 * Gson-mapped pair of a platform name and its link, both nullable and mutable.
 */
package app.masterclass.model

import com.google.gson.annotations.SerializedName

data class InstructorPlatformModel(
    @SerializedName("platformLink")
    var platformLink: String? = null,
    @SerializedName("platform")
    var platform: String? = null,
)
