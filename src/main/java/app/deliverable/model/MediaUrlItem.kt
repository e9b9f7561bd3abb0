/*
 * Gson fills the two mutable fields from media_url and media_type; the remaining row state comes
 * from PagedListState.
 */
package app.deliverable.model

import com.google.gson.annotations.SerializedName

/**
 * A media row of the campaign submission list: the media's URL and its MIME-like type (for example
 * "image/jpeg" or "video/mp4"), both unset until filled in.
 */
class MediaUrlItem : PagedListState() {
    @SerializedName("media_url")
    var mediaUrl: String? = null
    @SerializedName("media_type")
    var mediaType: String? = null
}
