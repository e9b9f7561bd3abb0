/*
 * Routes a picker screen's storage permission answer to one of two hooks that each subclass
 * supplies.
 */
package app.core.imagepicker.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.banking.PermissionUtils
import com.telnonex.R

/**
 * The album and image pickers' base: they ask for the storage permission under request code 1000;
 * once it is granted the screen loads its images, and when it is refused it hides its grid.
 */
abstract class BaseSelectActivity : AppCompatActivity() {

    /** The screen's root, set by the picker once its layout is shown. */
    @JvmField
    var rootView: View? = null

    /**
     * Run once the permission is granted; the subclass starts reading its images here.
     */
    abstract fun requestImageLoad()

    /**
     * Run when the permission is refused.
     */
    abstract fun hideViews()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Answers to other request codes get only the superclass handling.
        if (requestCode == 1000) {
            if (PermissionUtils.checkPermissionResult(this, grantResults, getString(R.string.storage_permission_needed))) {
                requestImageLoad()
            } else {
                hideViews()
            }
        }
    }
}
