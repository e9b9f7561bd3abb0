/*
 * Holds the optional group id passed to the create-group screen and rebuilds it from a navigation
 * Bundle; an absent groupId key yields null.
 */
package app.groups.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreateGroupFragmentArgs(
    val groupId: String? = null,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateGroupFragmentArgs {
            bundle.setClassLoader(CreateGroupFragmentArgs::class.java.classLoader)
            return CreateGroupFragmentArgs(
                groupId = if (bundle.containsKey("groupId")) bundle.getString("groupId") else null
            )
        }

    }

}
