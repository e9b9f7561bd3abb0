/*
 * Two PlayerView extensions that only set view properties for a picked video and its controls.
 */
package com.telnonex.utils

import android.net.Uri
import com.google.android.exoplayer2.ui.PlayerView

/** The picked video (uri) shows as the player's artwork until it is played. */
fun PlayerView.bindUri(uri: Uri) {
    useArtwork = true
    // A uri ending in "/clips/42" gives "42".
    contentDescription = uri.lastPathSegment
}

/** While the controls show, a touch hides them again. */
fun PlayerView.handleControllerShown() {
    controllerHideOnTouch = true
}
