package com.telnonex.utils

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract

/**
 * The file behind a picked uri: a document on the primary shared storage, a content uri's data
 * column, else the uri's own path ("" when it has none).
 */
fun getFilePath(context: Context, uri: Uri): String = when {
    isExternalStorageDocument(context, uri) ->
        Environment.getExternalStorageDirectory().toString() + "/" + DocumentsContract.getDocumentId(uri).substringAfter(':')
    "content".equals(uri.scheme, true) -> getDataColumn(context, uri, null, null) ?: ""
    else -> uri.path ?: ""
}

fun isExternalStorageDocument(context: Context, uri: Uri): Boolean =
    DocumentsContract.isDocumentUri(context, uri) && uri.authority == "com.android.externalstorage.documents"

/** The "_data" column (the file path) of the first row that the content uri's provider answers, or null. */
fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? =
    uri?.let { context.contentResolver.query(it, arrayOf("_data"), selection, selectionArgs, null) }?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow("_data")) else null
    }
