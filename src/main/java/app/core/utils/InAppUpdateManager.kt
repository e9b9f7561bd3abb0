/*
 * Starts the Play in-app update flow when an update is available, choosing the flow type from the
 * installed versionCode. Nothing happens while isUpdateEnabled is false or once isUpdateCancelled
 * is set.
 */
package app.core.utils

import android.app.Activity
import android.os.Build
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * The Play in-app update check. Results come back to the activity's onActivityResult under
 * request code 111. updateType is AppUpdateType.IMMEDIATE (1) for the versions listed in
 * updateVersions and FLEXIBLE (0) otherwise.
 */
object InAppUpdateManager {
    var isUpdateEnabled = false
    var updateVersions: List<Int> = emptyList()
    var isUpdateCancelled = false
    var updateType = AppUpdateType.FLEXIBLE

    fun checkForUpdate(activity: Activity) {
        if (!isUpdateEnabled || isUpdateCancelled) return
        val appUpdateManager = AppUpdateManagerFactory.create(activity)
        // Only a successful info request is handled; a failed request starts no flow.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // With updateVersions [41, 42], installed version 42 gets IMMEDIATE and version 43
                // gets FLEXIBLE.
                updateType = if (currentVersion(activity) in updateVersions) AppUpdateType.IMMEDIATE
                else AppUpdateType.FLEXIBLE
                // If Play does not allow the chosen type, no flow starts and the other type is not
                // tried.
                if (info.isUpdateTypeAllowed(updateType)) {
                    appUpdateManager.startUpdateFlowForResult(info, updateType, activity, 111)
                }
            }
        }
    }

    private fun currentVersion(activity: Activity): Int {
        val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
        @Suppress("DEPRECATION")
        return if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode.toInt() else packageInfo.versionCode
    }
}
