/*
 * Navigation arguments of the group details screen, rebuilt from a Bundle by the static
 * fromBundle.
 */
package app.groups.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/** The group screen's argument (nav graph: groupDetailsFragment, nullable "groupId"). */
data class GroupDetailsFragmentArgs(val groupId: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupDetailsFragmentArgs {
            bundle.setClassLoader(GroupDetailsFragmentArgs::class.java.classLoader)
            // A missing key gives null, the same as the constructor default.
            return GroupDetailsFragmentArgs(if (bundle.containsKey("groupId")) bundle.getString("groupId") else null)
        }
    }
}
