/*
 * Loads media the user picked into the activity's imagesList and refreshes selectedAdapter, with
 * the draftViewModel loading flag set at the start and cleared at the end. A single pick arrives
 * in data and several in clipData. Each path checks the size against 50, clears the list, builds
 * bitmaps or video thumbnails on Dispatchers.IO, and appends items through addImage.
 */
package app.profile2

import android.graphics.Bitmap
import android.net.Uri
import app.common.util.CoroutineUtils
import com.telnonex.R
import com.telnonex.ui.SubmitContentActivity
import g.a.e.a
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SubmitContentActivity.submitDraftCoroutine(result: a?): Unit {
    draftViewModel.loading.m(true)
    try {
    val clipData = result?.b?.clipData
    if (clipData == null) {
        val uri = result?.b?.data
        u.a.a.a("URI Value $uri")
        if (CoroutineUtils.getFileSize(uri, this) > 50f) {
            CoroutineUtils.showMessage(this, getString(R.string.file_size_250mb_error))
        } else {
            // A null uri leaves imagesList untouched and only notifies the adapter.
            if (uri != null) {
                imagesList.clear()
                selectedAdapter.notifyDataSetChanged()

                if (CoroutineUtils.isImage(uri, this@submitDraftCoroutine)) {
                    // withContext resumes on the caller's context afterwards, so the adapter calls
                    // below run there.
                    val bitmap = withContext(Dispatchers.IO){
                        CoroutineUtils.getBitmap(uri, this@submitDraftCoroutine)
                    }

                    if (bitmap != null) {
                        addImage(0, uri, bitmap)
                    }
                }else if(CoroutineUtils.isVideo(uri, this)){
                    val bitmap = withContext(Dispatchers.IO) {
                        CoroutineUtils.getVideoThumbnail(this@submitDraftCoroutine, uri)
                    }

                    if(bitmap != null){
                        addImage(0, uri, bitmap)
                    }
                }

                selectedAdapter.notifyDataSetChanged()
            } else {
                selectedAdapter.notifyDataSetChanged()
            }
        }
    } else {
        val itemCount = clipData.itemCount
        u.a.a.a("URI Value ${clipData.getItemAt(0).getUri()}")

        // getting the total size of all selected items
        var fileSize = 0f
        // Sizes are summed, so the whole batch is accepted or rejected together: three items of 20
        // each give 60, which exceeds 50, and none is added.
        for (i in 0 until itemCount) {
            fileSize += CoroutineUtils.getFileSize(clipData.getItemAt(i).uri, this)
        }
        if (fileSize > 50f) {
            CoroutineUtils.showMessage(
                this,
                getString(R.string.file_size_250mb_error)
            )
        } else {

            // clearing the attached items if any
            imagesList.clear()
            selectedAdapter.notifyDataSetChanged()
            for (i in 0 until itemCount) {
                val item = clipData.getItemAt(i)
                val uri = item?.uri

                if (uri != null && CoroutineUtils.isImage(uri, this)) {
                    val bitmap = withContext(Dispatchers.IO){
                        CoroutineUtils.getBitmap(uri, this@submitDraftCoroutine)
                    }

                    // Unlike the single pick, the item is added even when the bitmap is null, and
                    // every item gets itemCount as its count rather than 0.
                    addImage(itemCount, uri, bitmap)
                }else if(uri != null){
                    val bitmap = withContext(Dispatchers.IO){
                        CoroutineUtils.getVideoThumbnail(this@submitDraftCoroutine, uri)
                    }

                    if(bitmap != null){
                        addImage(itemCount, uri, bitmap)
                    }
                }
            }
            selectedAdapter.notifyDataSetChanged()
        }
    }

    } finally {
        // Runs on exceptions and cancellation too, so loading never stays true.
        draftViewModel.loading.m(false)
    }
}

private fun SubmitContentActivity.addImage(count: Int, uri: Uri, bitmap: Bitmap?) {
    // A missing file name becomes an empty string, and each call appends to the end of the list.
    val name = CoroutineUtils.getFileName(this, uri) ?: ""
    val image = CoroutineUtils.createImageItem(count, name, uri)
    image.bitmap = bitmap
    imagesList.add(image)
}
