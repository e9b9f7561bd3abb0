/*
 * Holds the recent posts for one social platform and reads a resync delay from remote config. For
 * "ig", posts come from the repository on the IO dispatcher and are posted to the LiveData without
 * touching loading. Any other platform code goes through the API service, with loading set before
 * the call and cleared on both outcomes. firebaseRemoteConfig is lateinit, so it must be assigned
 * before fetchResyncDelay is called, or the access throws. pageIndex and pageCount are only stored
 * here.
 */
package app.account

import timber.log.Timber

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.banking.PrefsHolder
import app.data.campaign.CampaignRepository
import app.data.campaign.CampaignsDataStore
import app.deliverable.model.RecentPostModel
import app.config.RemoteConfigManager
import app.network.api.ApiCallback
import app.network.api.ApiServiceProvider
import com.google.gson.Gson
import com.telnonex.TelnonexApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

class PostsViewModel internal constructor(private val campaignRepository: CampaignRepository) :
    ViewModel() {
    var posts = MutableLiveData<MutableList<RecentPostModel.PostsItem>?>()
    var loading = MutableLiveData<Boolean>()
    var pageIndex = 0
    var pageCount = 0

    lateinit var firebaseRemoteConfig: RemoteConfigManager

    /**
     * Parses the "rapidSocialConstants" config string as a JSON map and reads "resyncDelay"
     * through its text form. For example, {"resyncDelay": "30000"} gives 30000. An empty config
     * string makes Gson return null, and an empty object gives an empty map; both yield 0.
     */
    fun fetchResyncDelay(): Long {
        val remoteConfigParams =
            firebaseRemoteConfig.remoteConfig.getString("rapidSocialConstants")
        val rapidSocialConstantsHasMap = Gson().fromJson(
            remoteConfigParams,
            HashMap::class.java
        )
        // The log line is tagged with CampaignsDataStore's class name, not this class's.
        Timber.d(CampaignsDataStore::class.java.simpleName + ":rapidSocialConstantsHasMap:" + rapidSocialConstantsHasMap)
        var resyncDelay: Long = 0
        if (rapidSocialConstantsHasMap != null && !rapidSocialConstantsHasMap.isEmpty()) {
            resyncDelay = rapidSocialConstantsHasMap["resyncDelay"].toString().toLong()
        }
        return resyncDelay
    }

    fun loadRecentPosts(platformCode: String) {
        if (platformCode == "ig") {
            // Instagram posts are loaded in the background through the repository
            viewModelScope.launch(Dispatchers.IO) {
                // postValue is used because this runs off the main thread. The posts are replaced
                // with whatever the repository returns, including null.
                posts.postValue(campaignRepository.getRecentPosts(platformCode))
            }
            return
        }
        loading.value = true
        ApiServiceProvider.getApiService().getRecentPosts(
            PrefsHolder.mSharePref
                .getString("user_auth_token", "")!!, platformCode
        ).enqueue(object : ApiCallback<RecentPostModel>() {
            override fun onSuccess(response: Response<RecentPostModel>) {
                loading.value = false
                if (response.body() != null) {
                    // Posts are replaced only when data is present and reports success; otherwise
                    // the previous list stays.
                    if(response.body()?.data != null && response.body()?.data?.success!!) {
                        posts.value = response.body()!!.data!!.posts
                    }
                }
            }

            override fun onError(code: Int, errorMessage: String) {
                loading.value = false
                // The toast uses the application-wide context, since this view model holds no
                // context of its own.
                Toast.makeText(
                    TelnonexApplication.getContext(), errorMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }
}
