package app.deliverable.model

/**
 * A media row of the campaign submission list: the media's URL and its MIME-like type (for example
 * "image/jpeg" or "video/mp4"), both unset until filled in.
 */
class MediaUrlItem : PagedListState() {
    var mediaUrl: String? = null
    var mediaType: String? = null
}
