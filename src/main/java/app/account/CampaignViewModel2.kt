package app.account

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import api.model.BaseResponse2
import api.model.CampaignsItem
import api.model.ProfileModel
import app.banking.PrefsHolder
import app.network.api.ApiCallback
import app.network.api.ApiServiceProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response
import java.util.concurrent.TimeUnit

/**
 * Builds its own lenient Gson and OkHttp client, though loadCampaigns goes through
 * ApiServiceProvider instead.
 */
class CampaignViewModel2(application: android.app.Application) : BaseViewModel(application) {
    val profile = MutableLiveData<ProfileModel>()
    val campaignList = MutableLiveData<List<CampaignsItem>>()
    val loading2 = MutableLiveData(false)


    /**
     * BODY level logs full request and response bodies, including the auth token sent in
     * loadCampaigns.
     */
    private val httpLogger = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    private val gson: Gson = GsonBuilder().setLenient().create()

    private val okHttpClient: OkHttpClient = OkHttpClient.Builder().run {
        connectTimeout(1, TimeUnit.MINUTES)
        readTimeout(180, TimeUnit.SECONDS)
        // Write timeout is far longer than connect or read, allowing slow uploads of large bodies.
        writeTimeout(15, TimeUnit.MINUTES)
        addInterceptor(httpLogger)
        build()
    }

    /**
     * Sends a single-element filter array, e.g.
     * {"auth_token":"…","filter":["live"],"beautyCampaign":true}.
     */
    fun loadCampaigns(filterType: String, isBeautyCampaign: Boolean) {
        loading.value = true
        val paramObject = JSONObject()
        paramObject.put(
            "auth_token",
            PrefsHolder.mSharePref.getString("user_auth_token", "")!!
        )
        val filterArray = JSONArray()
        filterArray.put(filterType)
        paramObject.put("filter", filterArray)
        paramObject.put("beautyCampaign", isBeautyCampaign)

        val postParams = paramObject.toString()
        val postBodyJson = postParams.toRequestBody("application/json; charset=utf-8".toMediaType())
        ApiServiceProvider.getService()
            .getCampaignList(postBodyJson)
            .enqueue(object : ApiCallback<BaseResponse2>() {
                override fun onError(code: Int, errorMessage: String) {
                    loading.value = false
                    Toast.makeText(application, errorMessage, Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(response: Response<BaseResponse2>) {
                    loading.value = false
                    val responseData = response.body()
                    // A null body or null data returns quietly after loading is cleared; lists
                    // keep their old values.
                    responseData ?: return
                    responseData.data ?: return
                    // The cast throws if success is not a Boolean; when false, neither campaigns
                    // nor profile is updated.
                    if (responseData.data!!.success as Boolean) {
                        campaignList.value = responseData.data!!.campaigns
                        profile.value = responseData.data!!.userDetails
                    }
                }
            })
    }
}
