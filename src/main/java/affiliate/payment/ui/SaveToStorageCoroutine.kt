/*
 * Downloads the fragment's selected campaign image into the public Downloads folder through the
 * system DownloadManager. The image's URL becomes the request URI, its name the title, and its
 * last path part the file name. The progress bar is shown before the request is built and hidden
 * in finally on success or failure. Only the enqueue call runs on the IO dispatcher; toasts and
 * view changes stay in the caller's context. Any exception thrown while building or queueing the
 * request ends in an error toast.
 */
package affiliate.payment.ui

import android.app.DownloadManager
import android.content.Context.DOWNLOAD_SERVICE
import android.os.Environment
import android.view.View
import androidx.core.net.toUri
import app.home.ViewIds
import com.telnonex.R
import com.telnonex.ui.telnonex2.affiliate.AffiliateDetailsFragment
import affiliate.dashboard.CampaignImages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveToStorageCoroutine(
    private val fragment: AffiliateDetailsFragment
) {

    suspend fun saveToExternalStorage() {
        try {
            fragment.view?.findViewById<View>(ViewIds.progressBar)!!.visibility = View.VISIBLE
            var uri = fragment.selectedImage?.url?.toUri()
            // DownloadManager.Request accepts only http and https URIs, so any other scheme throws
            // here and lands in the catch.
            val downloadRequest = DownloadManager.Request(uri).apply {
                val fileTitle = fragment.selectedImage?.name
                // The path runs from the last '/' of the URL to its end, so "a/b.png" gives
                // "/b.png". With no slash, lastIndexOf returns -1 and substring throws, which the
                // catch turns into the error toast.
                val slashIndex = fragment.selectedImage?.url?.lastIndexOf('/')
                val pathSegment = fragment.selectedImage?.url?.substring(
                    slashIndex ?: 0,
                    fragment.selectedImage?.url?.length ?: 0
                )
                setTitle(fileTitle ?: "")
                setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, pathSegment)
            }

            val downloadManager =
                fragment.requireActivity().getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            // enqueue only hands the request to the system service, which then downloads in the
            // background.
            val id = withContext(Dispatchers.IO) {
                downloadManager.enqueue(downloadRequest)
            }
            // The success toast appears once the request is queued, before the file has finished
            // downloading.
            fragment.showLongToast(fragment.getString(R.string.file_downloaded))
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.showLongToast(fragment.getString(R.string.something_went_wrong))
        } finally {
            // This also runs after the error toast, so the bar never stays visible.
            fragment.view?.findViewById<View>(ViewIds.progressBar)!!.visibility = View.GONE
        }
    }

}

/** Downloads the chosen image, the fragment's selectedImage, through the coroutine above. */
suspend fun AffiliateDetailsFragment.saveCampaignImage(image: CampaignImages?) {
    selectedImage = image
    SaveToStorageCoroutine(this).saveToExternalStorage()
}
