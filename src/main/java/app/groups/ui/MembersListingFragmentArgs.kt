/*
 * Navigation arguments for the members listing screen, rebuilt from a Bundle.
 */
package app.groups.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class MembersListingFragmentArgs(
    val groupId: kotlin.String? = null,
    val isGroupOwner: kotlin.Boolean = false
) : NavArgs {

    companion object {
        /**
         * Each key falls back to its default when the bundle lacks it, so an empty bundle yields
         * MembersListingFragmentArgs(null, false).
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): MembersListingFragmentArgs {
            var __groupId: kotlin.String? = null
            var __isGroupOwner: kotlin.Boolean = false
            // Sets this class's loader on the bundle before its values are read.
            bundle.setClassLoader(MembersListingFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("groupId")) {
                __groupId = bundle.getString("groupId")
            }
            if (bundle.containsKey("isGroupOwner")) {
                __isGroupOwner = bundle.getBoolean("isGroupOwner")
            }
            return MembersListingFragmentArgs(__groupId, __isGroupOwner)
        }
    }
}
