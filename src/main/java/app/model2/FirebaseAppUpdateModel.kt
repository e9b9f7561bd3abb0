/*
 * Parsed update settings: a flag that enables in-app updates and an immediateUpdate list of
 * strings.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class FirebaseAppUpdateModel(
    @SerializedName("enableInAppUpdate")
    val enableInAppUpdate: Boolean? = null,

    @SerializedName("immediateUpdate")
    val immediateUpdate: List<String>? = null
)
