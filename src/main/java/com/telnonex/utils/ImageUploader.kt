/*
 * Hands a picked image to a fresh ImageCompressor; the result reaches the caller only through the
 * BitmapTextCallback, never as a return value.
 */
package com.telnonex.utils

import android.content.Context
import android.net.Uri
import app.banking.ImageCompressor
import app.listener.BitmapTextCallback

/** Makes a picked or cropped image ready to upload: ImageCompressor hands the bitmap and its file path on. */
class ImageUploader {

    fun compressImage(context: Context, callback: BitmapTextCallback, uri: Uri) {
        ImageCompressor().compressForUpdate(context, callback, uri)
    }
}
