package app.banking

import android.content.Intent
import androidx.fragment.app.Fragment

/** Opens the system pickers that the screens ask for. */
object PermissionUtils {

    /** Opens the gallery to pick one image; the result comes back to fragment under requestCode. */
    @JvmStatic
    fun openGallery(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), requestCode)
    }
}
