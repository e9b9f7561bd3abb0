/*
 * Parcelable media pick whose fields are public to Java; @JvmOverloads also exposes a
 * five-argument constructor without label, and the secondary constructor fills the album fields
 * with defaults.
 */
package app.campaign.media.model

import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One picked image or video. Rows of the album picker carry id, name, path (a content URI string)
 * and the selected flag; items picked through the system chooser carry a label, their uri and the
 * resolved path. bitmap is a preview set after creation and is not parcelled.
 */
@Parcelize
class ImageItem @JvmOverloads constructor(
    @JvmField val id: Long,
    @JvmField val name: String?,
    @JvmField var path: String?,
    @JvmField var selected: Boolean,
    @JvmField val uri: Uri?,
    @JvmField val label: String? = null
) : Parcelable {

    /**
     * Example: ImageItem("Camera", uri, path) gives id 0, name null and selected false.
     */
    constructor(label: String, uri: Uri, path: String) : this(0L, null, path, false, uri, label)

    /**
     * After a parcel round trip bitmap is null and must be rebuilt.
     */
    @IgnoredOnParcel
    var bitmap: Bitmap? = null
}
