/*
 * Wraps onShareUrl as a function object that passes each URL on unchanged.
 */
package community.groups.viewmodel

class ShareUrlHandler(val onShareUrl: (String) -> Unit) : (String) -> Unit {
    override fun invoke(shareUrl: String) {
        onShareUrl(shareUrl)
    }
}
