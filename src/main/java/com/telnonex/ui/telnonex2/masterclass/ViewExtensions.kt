/*
 * Small helpers for view visibility and for turning HTML strings into styled text. They hold no
 * state and touch only the receiver.
 */
package com.telnonex.ui.telnonex2.masterclass

import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat

/** Shows this view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides this view and takes it out of the layout. */
fun View.gone() {
    visibility = View.GONE
}

/** This HTML text as styled text (legacy mode). */
fun String.toHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
