/*
 * Uploads one media file through RemoteDataStore and publishes the progress in hashtags; postValue
 * lets setMedia and the network callbacks run off the main thread.
 */
package com.telnonex.viewmodel.telnonex2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model2.ProfilePictureUpload
import app.network.api.ApiCallback
import app.network.api.RemoteDataStore
import e.o.common.result.Result
import retrofit2.Response
import java.io.File

/** Uploads a campaign post's media (upload/image or upload/video). */
class HashtagViewModel(private val remoteDataStore: RemoteDataStore) : ViewModel() {

    /** The upload: LOADING, then SUCCESS with the uploaded file's addresses, or ERROR. */
    val hashtags = MutableLiveData<Result<List<String>>>()

    /** Uploads file as an image (101) or a video (102). */
    fun setMedia(file: File, type: Int) {
        hashtags.postValue(Result.loading())
        remoteDataStore.uploadMedia(file, type)?.enqueue(object : ApiCallback<List<ProfilePictureUpload>>() {
            override fun onSuccess(response: Response<List<ProfilePictureUpload>>) {
                // A null body gives an empty list, and entries without an original address are
                // dropped: two uploads, one with original "x", give ["x"].
                hashtags.postValue(Result.success(response.body().orEmpty().mapNotNull { it.original }))
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                // Only the message reaches observers; errorCode is dropped.
                hashtags.postValue(Result.error(errorMessage))
            }
        })
    }
}
