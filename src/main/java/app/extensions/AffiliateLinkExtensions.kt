/*
 * String helpers for shop URLs: reading a host, and appending tracking text to build an affiliate
 * link.
 */
package app.extensions

import android.net.Uri

/**
 * The host of this URL ("https://www.shop.com/a?b" gives "www.shop.com"); text that has no scheme is read as a host
 * and path, and text with no host is returned as is.
 */
fun String.toHostName(): String {
    val uri = Uri.parse(if (contains("://")) this else "https://$this")
    return uri.host ?: this
}

/**
 * This URL as the member's affiliate link: the reference id and the configured tracking params are appended as
 * query text ("{{refId}}" in the params is replaced by the id), then the configured suffix.
 */
fun String.toAffiliateLink(refId: String, params: String?, suffix: String?): String {
    // Leading ? and & are stripped so the right separator can be added: params "?ref={{refId}}"
    // with id "7" on "x.com/p?a=1" give "x.com/p?a=1&ref=7".
    val query = (params ?: "").replace("{{refId}}", refId).trimStart('?', '&')
    val link = StringBuilder(this)
    if (query.isNotEmpty()) {
        link.append(if (contains("?")) "&" else "?").append(query)
    }
    if (!suffix.isNullOrEmpty()) link.append(suffix)
    return link.toString()
}
