/*
 * Lists image size variants as plain constants with no attached values.
 */
package com.telnonex.widgets.models.widgets

import androidx.annotation.Keep

@Keep
enum class ImageSize {
    Img200x200, Img400x400, Img800x800,
    Img1200x1200, Img1278x119, Img768x432,
    Img600x600, Img1920x1920
}
