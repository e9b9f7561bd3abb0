/*
 * Turns an image Uri into a downscaled, EXIF-rotated bitmap on a background thread and hands it,
 * with its file path, to a BitmapTextCallback. compressForUpdate builds a CompressTask and starts
 * it. The task's constructor shows a loading dialog, resolves the Uri to a filesystem path through
 * DocumentsContract and getDataColumn, and picks the JPEG quality from the file size.
 * doInBackground then decodes, re-encodes and rotates the image, and onPostExecute dismisses the
 * dialog and passes any bitmap on. Dismissing the dialog cancels the task.
 */
package app.banking

import android.app.Dialog
import android.content.Context
import android.content.ContentUris
import android.content.DialogInterface
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import app.listener.BitmapTextCallback
import app.dialog.LoadingDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

class ImageCompressor {

    /**
     * The uri is handed to the constructor, so execute is called with no params, and
     * doInBackground ignores its varargs. AsyncTask.execute must run on the main thread, so the
     * path lookup in the constructor, including its content resolver queries, also runs there.
     */
    fun compressForUpdate(context: Context, getCompressedBitmap: BitmapTextCallback, uri: Uri): AsyncTask<Uri, Void, Bitmap?> {
        return CompressTask(context, getCompressedBitmap, uri).execute()
    }

    inner class CompressTask(
        context: Context,
        private val callback: BitmapTextCallback,
        uri: Uri
    ) : AsyncTask<Uri, Void, Bitmap?>() {

        private val filePath: String?
        private val progressDialog: Dialog
        private val quality: Int
        private val outputStream: ByteArrayOutputStream

        init {
            progressDialog = LoadingDialog(context)
            progressDialog.show()
            outputStream = ByteArrayOutputStream()

            var path: String? = null

            // Only the three document authorities below are recognised; any other document Uri
            // leaves path null, which later sets quality to -1.
            if (DocumentsContract.isDocumentUri(context, uri)) {
                when {
                    "com.android.externalstorage.documents" == uri.authority -> {
                        val docId = DocumentsContract.getDocumentId(uri)
                        // Example: "primary:Pictures/a.jpg" splits to "primary" and
                        // "Pictures/a.jpg", giving the external storage directory plus
                        // "/Pictures/a.jpg". A first part other than "primary" leaves path null.
                        val split = docId.split(":")
                        if ("primary".equals(split[0], ignoreCase = true)) {
                            path = "${Environment.getExternalStorageDirectory()}/${split[1]}"
                        }
                    }

                    "com.android.providers.downloads.documents" == uri.authority -> {
                        val id = DocumentsContract.getDocumentId(uri)
                        // Download document ids are parsed as a number; a non-numeric id leaves
                        // the path null.
                        val contentUri = id.toLongOrNull()?.let {
                            ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"),
                                it
                            )
                        }
                        path = contentUri?.let { getDataColumn(context, it, null, null) }
                    }

                    "com.android.providers.media.documents" == uri.authority -> {
                        val docId = DocumentsContract.getDocumentId(uri)
                        val split = docId.split(":")
                        val type = split[0]

                        // Example: "image:17" selects the images collection and queries the row
                        // whose _id is "17". Any other type gives a null collection, and
                        // getDataColumn's !! then throws a NullPointerException.
                        val collection = when (type) {
                            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            else -> null
                        }

                        path = getDataColumn(
                            context,
                            collection,
                            "_id=?",
                            arrayOf(split[1])
                        )
                    }
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                // For this one authority no query is made: the last path segment is taken as the
                // path as it stands.
                path = if ("com.google.android.apps.photos.content" == uri.authority) {
                    uri.lastPathSegment
                } else {
                    getDataColumn(context, uri, null, null)
                }
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                path = uri.path
            }

            filePath = path
            val file = File(filePath ?: "")
            // File.length is in bytes and is 0 for a file that does not exist. Example: 25,000,000
            // bytes gives 24414 KB, which is at or above 20480, so quality becomes -1. A missing
            // file gives 0 KB and keeps quality 100.
            val libSize = file.length() / 1024
            // Files of 20 MB or more, or with no resolved path, are not compressed (-1 marks them)
            quality = if (filePath == null || libSize >= 20 * 1024) -1 else 100
        }

        /**
         * Runs from the dialog's dismiss listener. cancel(true) may interrupt the background
         * thread, and the isCancelled check skips a second cancel.
         */
        private fun cancelOnDismiss(asy: AsyncTask<*, *, *>, di: DialogInterface) {
            if (!asy.isCancelled) {
                asy.cancel(true)
            }
        }

        override fun doInBackground(vararg params: Uri?): Bitmap? {
            if (quality == -1) {
                return null
            }

            val path = filePath
            val options = BitmapFactory.Options()
            // The first decode only fills outWidth and outHeight and allocates no pixels, so the
            // sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)

            val height = options.outHeight
            val width = options.outWidth

            // Example: width 4000 gives halfWidth 2000. Since 2000/1 and 2000/2 are at or above
            // 800, the sample size goes from 1 to 2 to 4, and 2000/4 = 500 ends the loop. The full
            // decode then yields a width of about 1000 px.
            options.inSampleSize = 1
            if (height > 0 || width > 800) {
                var halfHeight = height / 2
                var halfWidth = width / 2

                // Double the sample size while the halved width stays at or above 800 px
                while (halfHeight / options.inSampleSize >= 0 &&
                    halfWidth / options.inSampleSize >= 800
                ) {
                    options.inSampleSize *= 2
                }
            }

            options.inJustDecodeBounds = false
            val imageBitmap = BitmapFactory.decodeFile(path, options)

            val stream = ByteArrayOutputStream()
            // quality is 100 here, because -1 already returned null above. The JPEG round trip
            // gives a fresh bitmap decoded from the compressed bytes.
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)

            val outputBitmap = BitmapFactory.decodeStream(
                ByteArrayInputStream(stream.toByteArray())
            )

            // Rotate according to the EXIF orientation; keep the bitmap as is if it cannot be read
            val resultBitmap = try {
                // Orientation is read from the original file, because the re-encoded bytes come
                // from a Bitmap and so carry no EXIF data.
                val orientation = ExifInterface(path ?: "").getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED
                )

                val matrix = Matrix()
                // Any other orientation value, flips included, leaves the matrix as identity, so
                // the bitmap keeps its layout.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                    ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                }

                // For 90 and 270 degrees the result's width and height are swapped. The filter
                // flag smooths the resampled pixels.
                val rotatedBitmap = Bitmap.createBitmap(
                    outputBitmap,
                    0,
                    0,
                    outputBitmap.width,
                    outputBitmap.height,
                    matrix,
                    true
                )

                rotatedBitmap
            } catch (e: IOException) {
                e.printStackTrace()
                outputBitmap
            }

            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            return resultBitmap
        }

        /**
         * AsyncTask calls onCancelled instead of this method after a cancel. If the dialog is
         * dismissed before the work ends, the callback is never reached.
         */
        override fun onPostExecute(result: Bitmap?) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }

            // The result is null when the file was at or above the size cutoff or had no resolved
            // path: then there is no bitmap to hand on.
            result?.let { callback.accept(it, filePath.orEmpty()) }
        }

        override fun onPreExecute() {
            super.onPreExecute()
            // The listener is set here, so any dismissal, whether by the user or by onPostExecute,
            // goes through cancelOnDismiss.
            progressDialog.setOnDismissListener { cancelOnDismiss(this, it) }
            progressDialog.show()
        }
    }

    companion object {
        /**
         * Queries the _data column of uri with the given selection and returns the first row's
         * value. It returns null when the query yields no cursor or no rows.
         */
        fun getDataColumn(
            context: Context,
            uri: Uri?,
            selection: String?,
            selectionArgs: Array<String>?
        ): String? {
            var cursor: Cursor? = null
            val projection = arrayOf("_data")

            try {
                cursor = context.contentResolver.query(
                    uri!!,
                    projection,
                    selection,
                    selectionArgs,
                    null
                )
                cursor?.takeIf { it.moveToFirst() }?.let {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks
                    // a _data column, rather than returning a path.
                    return it.getString(it.getColumnIndexOrThrow("_data"))
                }
            } finally {
                // The finally block closes the cursor on every exit, including the early return
                // and a throw from the column lookup.
                cursor?.close()
            }

            return null
        }
    }
}
