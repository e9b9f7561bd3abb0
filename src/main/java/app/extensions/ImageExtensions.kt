/*
 * Glide load tied to this view's lifecycle; the same placeholder covers loading and errors.
 */
package app.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/** Loads the image at url into this view; placeholder (0 = none) shows while it loads or fails. */
fun ImageView.loadImage(url: String, @DrawableRes placeholder: Int = 0) {
    Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(this)
}
