package com.telnonex.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.listener.BitmapTextCallback
import java.io.File

/** Makes a picked or cropped image ready to upload: a JPEG file in the cache, handed on with its bitmap. */
class ImageUploader {

    fun compressImage(context: Context, callback: BitmapTextCallback, uri: Uri) {
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        val file = File.createTempFile("upload", ".jpg", context.cacheDir)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        callback.accept(bitmap, file.path)
    }
}
