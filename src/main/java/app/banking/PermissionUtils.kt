/*
 * Checks READ_EXTERNAL_STORAGE, then either launches an ACTION_PICK image chooser or requests the
 * permission, with activity and fragment variants sending the answers to the matching host.
 * checkPermissionResult judges the grant results and shows a toast on denial; nothing here reopens
 * the picker after a grant, so the caller must call openImagePicker again.
 */
package app.banking

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Opens the gallery once the storage permission is granted. */
object PermissionUtils {

    private const val STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE

    /** Opens the image picker for requestCode, or asks for the permission under the same code. */
    fun openImagePicker(activity: Activity, requestCode: Int) {
        if (ContextCompat.checkSelfPermission(activity, STORAGE) == PackageManager.PERMISSION_GRANTED) {
            activity.startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), requestCode)
        } else {
            // The permission request reuses requestCode, so the caller tells the two answers apart
            // by callback: onRequestPermissionsResult for the permission, onActivityResult for the
            // picked image.
            ActivityCompat.requestPermissions(activity, arrayOf(STORAGE), requestCode)
        }
    }

    /** True when the storage permission is granted, so the pickers can read images at once. */
    @JvmStatic
    fun hasStoragePermission(activity: Activity) =
        ContextCompat.checkSelfPermission(activity, STORAGE) == PackageManager.PERMISSION_GRANTED

    /**
     * Asks only for the storage permission; the answer arrives in the activity's
     * onRequestPermissionsResult under requestCode.
     */
    @JvmStatic
    fun requestStoragePermission(activity: Activity, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, arrayOf(STORAGE), requestCode)

    /** As openImagePicker(activity), with the result and the permission answer coming back to fragment. */
    fun openImagePicker(fragment: Fragment, requestCode: Int) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), STORAGE) == PackageManager.PERMISSION_GRANTED) {
            fragment.startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), requestCode)
        } else {
            // Fragment.requestPermissions sends the answer to this fragment's
            // onRequestPermissionsResult rather than the activity's.
            fragment.requestPermissions(arrayOf(STORAGE), requestCode)
        }
    }

    /**
     * requireActivity throws if the fragment is not attached to an activity.
     */
    fun checkPermissionResult(fragment: Fragment, grantResults: IntArray, message: String): Boolean =
        checkPermissionResult(fragment.requireActivity(), grantResults, message)

    /** Opens the gallery to pick one image; the result comes back to fragment under requestCode. */
    @JvmStatic
    fun openGallery(fragment: Fragment, requestCode: Int) {
        // Opens the chooser with no permission check, unlike openImagePicker.
        fragment.startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), requestCode)
    }

    /** True when every permission asked for was granted; else shows message. */
    fun checkPermissionResult(activity: Activity, grantResults: IntArray, message: String): Boolean {
        // An empty array counts as denied; {GRANTED, DENIED} also gives false and shows the toast.
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (!granted) Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        return granted
    }
}
