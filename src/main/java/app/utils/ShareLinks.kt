/*
 * Builds Branch share links from a flat parameter map and passes the result back asynchronously
 * through a callback.
 */
package app.utils

import android.content.Context
import io.branch.indexing.BranchUniversalObject
import app.creditpoints.request.PostData
import io.branch.referral.util.LinkProperties
import timber.log.Timber

/**
 * Builds a Branch short link whose link data carries every entry of params ("destination",
 * "\$og_title", …) and hands the URL to onLink; a failed link creation is only logged.
 */
fun CoroutineUtils.generateShareLink(
    context: Context,
    params: Map<String, String?>,
    onLink: (String) -> Unit
) {
    val linkProperties = LinkProperties()
    // A null value is stored as an empty string, so every key in params still appears in the link
    // data.
    params.forEach { (key, value) -> linkProperties.addControlParameter(key, value ?: "") }
    // onLink runs later, when Branch answers, and only with a URL and no error; on failure the
    // caller hears nothing.
    BranchUniversalObject().generateShortUrl(context, linkProperties) { url, error ->
        if (error == null && url != null) onLink(url)
        else Timber.d("generateShareLink failed: ${error?.message}")
    }
}

/** The feed item a post is shown as: the post itself (PostData is the item type the feed binds). */
fun CoroutineUtils.asItem(postData: PostData): PostData = postData
