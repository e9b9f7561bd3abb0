/*
 * Holds the nine string fields of one tracked action event, each required and non-null.
 */
package app.analytics2

data class AdobeTrackActionEvent(
    val linkName: String,
    val linkPageName: String,
    val cta: String,
    val newLinkPageName: String,
    val subSection: String,
    val assetType: String,
    val newAssetType: String,
    val pageLocation: String,
    val adobeEvent: String
)
