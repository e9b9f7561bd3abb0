/*
 * Rebuilds the view-all screen's navigation arguments from a Bundle by reading the
 * "enrolled_status" and "status_id" integers.
 */
package masterclass.ui.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViewAllMasterClassFragmentArgs(
    val enrolledStatus: Int = -1,
    val statusId: Int = -1
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewAllMasterClassFragmentArgs {
            bundle.classLoader = ViewAllMasterClassFragmentArgs::class.java.classLoader
            // -1 fills in any field whose key is absent, matching the constructor defaults, so an
            // empty Bundle gives (-1, -1).
            return ViewAllMasterClassFragmentArgs(
                enrolledStatus = if (bundle.containsKey("enrolled_status")) bundle.getInt("enrolled_status") else -1,
                statusId = if (bundle.containsKey("status_id")) bundle.getInt("status_id") else -1

            )
        }
    }
}
