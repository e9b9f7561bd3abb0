/*
 * Holds the arguments of the group settings screen. fromBundle rebuilds them from a Bundle, and a
 * missing key leaves groupId null or isGroupOwner false. For example, a bundle with only groupId
 * "g1" yields ("g1", false).
 */
package app.groups.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class GroupSettingsFragmentArgs(
  val groupId: String? = null,
  val isGroupOwner: Boolean = false
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GroupSettingsFragmentArgs {
      bundle.setClassLoader(GroupSettingsFragmentArgs::class.java.classLoader)
      var __groupId : String? = null
      if (bundle.containsKey("groupId")) {
        __groupId = bundle.getString("groupId")
      }
      var __isGroupOwner : Boolean = false
      if (bundle.containsKey("isGroupOwner")) {
        __isGroupOwner = bundle.getBoolean("isGroupOwner")
      }
      return GroupSettingsFragmentArgs(__groupId, __isGroupOwner)
    }
  }
}
