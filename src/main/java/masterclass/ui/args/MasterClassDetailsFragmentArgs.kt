/*
 * Rebuilds the details screen's navigation arguments from a Bundle. The only entry read is the
 * optional "master_class_id" string, which stays null when the key is absent or maps to null.
 */
package masterclass.ui.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class MasterClassDetailsFragmentArgs(
    val masterClassId: String? = null
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MasterClassDetailsFragmentArgs {
            bundle.classLoader = MasterClassDetailsFragmentArgs::class.java.classLoader
            return MasterClassDetailsFragmentArgs(
                masterClassId = if (bundle.containsKey("master_class_id")) bundle.getString("master_class_id") else null,

                )
        }
    }
}
