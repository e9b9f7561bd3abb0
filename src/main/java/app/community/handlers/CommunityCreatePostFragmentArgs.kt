/*
 * Rebuilds the create-post screen's arguments from a Bundle. An optional group id and a forGroup
 * flag are read from it, and each missing key falls back to the constructor default.
 */
package app.community.handlers

import android.os.Bundle
import androidx.navigation.NavArgs

data class CommunityCreatePostFragmentArgs(
    val groupId: String? = null,
    val forGroup : Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommunityCreatePostFragmentArgs {
            // Sets the class loader the Bundle uses when it unpacks its stored values.
            bundle.setClassLoader(CommunityCreatePostFragmentArgs::class.java.classLoader)
            val __groupId : String?
            if (bundle.containsKey("groupId")) {
                // A key that is present but holds null also yields null.
                __groupId = bundle.getString("groupId")
            } else {
                __groupId = null
            }
            val __forGroup : Boolean
            __forGroup = if (bundle.containsKey("forGroup")) {
                bundle.getBoolean("forGroup")
            } else {
                false
            }
            return CommunityCreatePostFragmentArgs(
                __groupId,
                __forGroup
            )
        }
    }
}
