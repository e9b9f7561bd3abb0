/*
 * Holds the seven string fields of one tracked page-state event, each required and non-null.
 */
package app.analytics2

data class AdobeTrackStateEvent(
    val pageName: String,
    val newPageName: String,
    val subSection: String,
    val assetType: String,
    val newAssetType: String,
    val pageLocation: String,
    val adobeEvent: String
)
