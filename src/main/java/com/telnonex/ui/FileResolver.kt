/*
 * Turns the URI of one media item in the activity's imagesList into a local File by mapping
 * document, content and file URIs to a filesystem path. resolve reads the item at the stored index
 * on each call, so the list must still hold that index when it runs. Each URI kind has its own
 * lookup: document URIs are routed by their authority, and other content URIs and file URIs are
 * handled directly. When no path can be found, the result is null.
 */
package com.telnonex.ui

import android.content.ContentUris
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import app.banking.ImageCompressor.Companion.getDataColumn

import java.io.File

class FileResolver(
    private val activity: SubmitContentActivity,
    private val index: Int
) {
    fun resolve(): File? {
        // The !! throws NullPointerException for an item without a URI; the activity only builds a
        // resolver for items whose uri is set.
        val fileUri: Uri = activity.imagesList[index].uri!!
        var path: String? = null
        if (DocumentsContract.isDocumentUri(activity, fileUri)) {
            // External storage document IDs have the form "volume:relative/path", and only the
            // "primary" volume is mapped, e.g. "primary:DCIM/a.jpg" becomes the external storage
            // directory plus "/DCIM/a.jpg"; any other volume leaves path null.
            if ("com.android.externalstorage.documents" == fileUri.authority) {
                val documentId = DocumentsContract.getDocumentId(fileUri)
                val split = documentId.split(":")
                val type = split[0]
                path = if ("primary".equals(type, true)) {
                    Environment.getExternalStorageDirectory()
                        .toString() + "/" + split[1]
                } else {
                    null
                }

            } else if ("com.android.providers.downloads.documents" == fileUri.authority) {
                val documentId = DocumentsContract.getDocumentId(fileUri)
                val numericId = documentId.toLongOrNull()
                // Download IDs either carry a literal path after "raw:", e.g. "raw:/storage/x.pdf"
                // gives "/storage/x.pdf", or are a numeric row id appended to the public downloads
                // URI; any other ID is queried through the original URI.
                path = if (documentId.startsWith("raw:")) {
                    documentId.substring(4)
                } else if (numericId != null) {
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        numericId
                    )
                    getDataColumn(activity, contentUri, null, null)
                } else {
                    getDataColumn(activity, fileUri, null, null)
                }
            } else if ("com.android.providers.media.documents" == fileUri.authority) {
                val documentId = DocumentsContract.getDocumentId(fileUri)
                val split = documentId.split(":")
                val type = split[0]
                // The text before the colon selects the media collection, and the text after it is
                // the row id matched against the _id column.
                val contentUri = when(type) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> null
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                path = getDataColumn(activity, contentUri, selection, selectionArgs)
            }
        } // MediaStore (and general)
        else if ("content".equals(fileUri.scheme, true)) {
            path = getDataColumn(activity, fileUri, null, null)
        } else if ("file".equals(fileUri.scheme, true)) {
            path = fileUri.path
        }

        var file: File? = null
        // A null path gives a null result, so the caller must handle a missing file.
        if (path != null) {
            file = File(path)
            file.exists()
        }
        return file
    }
}
