package app.banking

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Storage permission and the gallery picker for screens that let the user choose an image. */
object PermissionUtils {

    private val storagePermission =
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

    /**
     * Opens the gallery for one image, whose uri comes back as the result's data; without the
     * storage permission it asks for it first under the same request code.
     */
    fun openImagePicker(activity: Activity, requestCode: Int) {
        if (ContextCompat.checkSelfPermission(activity, storagePermission) == PackageManager.PERMISSION_GRANTED) {
            activity.startActivityForResult(
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), requestCode
            )
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(storagePermission), requestCode)
        }
    }

    /** True when every permission asked for was granted; otherwise shows message. */
    fun checkPermissionResult(activity: Activity, grantResults: IntArray, message: String): Boolean {
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) return true
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        return false
    }
}
