/*
 * Loads a member's profile and per-platform social details, and sends profile edits to two
 * backends, publishing results through LiveData fields that observers watch. getProfile fetches by
 * the stored member id on an IO thread and copies name, username and follower count from the
 * server's per-platform data into the caller's ProfileModel. It then builds a fixed five-entry
 * platform list and posts profileList before userProfile. Edits go either through updateProfile2,
 * which first posts to the API service with the stored auth token and only on success forwards the
 * JSON to updateProfileToMyGlamm, or through prepareSocialMediaInfo, which wraps one platform's
 * fields under meta.social and calls updateProfileToMyGlamm directly. isUpdating and isLoading are
 * the flags that both update paths set and clear.
 */
package app.account

import timber.log.Timber

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.model.ProfileModel
import api.model.SimpleModel
import api.model.SocialConnectedProfiles
import app.banking.IconResolver
import app.banking.PrefsHolder
import app.banking.PrefsManager
import e.o.common.result.Result
import app.di.factory.ProfileRepository
import app.network.api.ApiCallback
import app.network.api.ApiServiceProvider
import app.profile.MetaSocialProfiles
import app.profile.UserProfileBaseResponseModel
import app.profile.tracking.ProfileUpdateTracker
import com.google.gson.Gson
import com.telnonex.TelnonexApplication
import com.telnonex.analytics.AnalyticsConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response
import java.util.HashMap

class EditProfileViewModel(
    val profileRepository: ProfileRepository,
    val mPref: PrefsManager,
) : ViewModel() {

    /**
     * Must be assigned before getProfile parses a server entry for any of the five platforms, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var gson: Gson

    /**
     * Has no initial value; updateProfile2 sets it true, and it returns to false on either outcome
     * of the update chain.
     */
    var isUpdating: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Ends true after a successful updateProfileToMyGlamm and false after any error in either
     * update path.
     */
    var isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    var userProfile: MutableLiveData<ProfileModel?> = MutableLiveData()
    var profileList: MutableLiveData<Result<ArrayList<MetaSocialProfiles>>> = MutableLiveData()

    /**
     * Builds the blank placeholder used when the server has no entry for a platform: empty url,
     * and the platform's own type for the five handled subtypes, else an empty string.
     */
    fun toMetaSocialProfile(platform: IconResolver.SocialPlatform): MetaSocialProfiles {
        val profile = MetaSocialProfiles()
        profile.url = ""

        profile.type = when (platform) {
            is IconResolver.SocialPlatform.JoshPlatform -> platform.type
            is IconResolver.SocialPlatform.MojPlatform -> platform.type
            is IconResolver.SocialPlatform.MxTakatakPlatform -> platform.type
            is IconResolver.SocialPlatform.SnapchatPlatform -> platform.type
            is IconResolver.SocialPlatform.TikiPlatform -> platform.type
            else -> ""
        }
        profile.socialType = platform

        return profile
    }

    /**
     * Runs on Dispatchers.IO, so every LiveData write here uses postValue. A response status other
     * than SUCCESS or ERROR posts nothing at all. The passed profile is changed in place and
     * posted as userProfile.
     */
    fun getProfile(profile: ProfileModel?): Job = viewModelScope.launch(Dispatchers.IO) {
        val response = profileRepository.getProfile(mPref.getMyGlammMemberId())
        if (response.status == Result.Status.ERROR) {
            // A null error message becomes an empty string, not a fallback text.
            profileList.postValue(Result(Result.Status.ERROR, null, response.message ?: "", null))
        } else if (response.status == Result.Status.SUCCESS) {
            val data = response.data as UserProfileBaseResponseModel?
            // fills name, username and reach count of the connected profiles from the platform data
            val data1 = data?.relationalData?.socialMeta as? Map<*, *>
            // Each entry's value is a map keyed by lowercased platform name; every entry is
            // applied to every social profile, so a later entry overwrites values set by an
            // earlier one for the same platform.
            data1?.forEach { data1 ->
                val data1Value = data1.value as? Map<*, *>
                if (profile?.socialProfiles.isNullOrEmpty())
                    // Acts like continue: only this entry is skipped, and since the profile list
                    // is the same for every entry, all entries end up skipped.
                    return@forEach
                profile?.socialProfiles?.forEach {
                    if (it != null && !it.platformName.isNullOrBlank()) {
                        // The lookup key is the lowercased platform name, so "Moj" is looked up as
                        // "moj".
                        val platformData = data1Value?.get((it.platformName ?: "").lowercase())
                        if (platformData is Map<*, *>) {
                            val platformDataMap = platformData["data"] as? Map<*, *>
                            Timber.d("getProfile:platformDataMap:$platformDataMap")
                            // A missing half is left out, so "Asha" stays "Asha"; with both
                            // missing the name is blank and rejected below.
                            val name = listOfNotNull(platformDataMap?.get("firstName"), platformDataMap?.get("lastName")).joinToString(" ").trim()
                            if (name.isNotBlank() && name != "null") {
                                it.name = name
                            }
                            // Calling toString on a missing value yields the text "null", which is
                            // why the checks below reject "null" as well as blank strings.
                            val userName = platformDataMap?.get("username").toString()
                            if (userName.isNotBlank() && userName != "null") {
                                it.username = userName
                            }
                            val follower = platformDataMap?.get("followers").toString()
                            if (follower.isNotBlank() && follower != "null") {
                                // followers may arrive as a number or a numeric string such as
                                // "1234.0", so it is parsed as a double and truncated; a value
                                // like "1.2k" does not parse and leaves the reach count as it was.
                                val followerNo = follower.toDoubleOrNull()
                                if (followerNo != null) it.reachCount = followerNo.toInt().toString()
                            }
                        }
                    }
                }
            }

            // Only the first element of data is used; a null or empty list falls to the "No data
            // found" error.
            if (data?.data?.isNotEmpty() == true) {
                val dataModel = data?.data?.firstOrNull()
                if (dataModel != null) {
                    // The id is stored even when blank, so a missing id overwrites any earlier
                    // stored value with an empty string.
                    mPref.setTelnonexUserId(dataModel.id ?: "")
                    dataModel.meta?.let { meta ->
                        meta.metaSocialProfiles?.let { socialMedia ->
                            val socialList = ArrayList<MetaSocialProfiles>()
                            // The list always holds these five platforms in this order. Each
                            // server entry is turned from a map into JSON text and read by Gson,
                            // or replaced by a placeholder, and copy then forces type and
                            // socialType, so the server's own type field is never kept.
                            socialList.add(
                                (socialMedia["snapchat"]?.let {
                                    gson.fromJson(
                                        JSONObject(it as Map<*, *>).toString(),
                                        MetaSocialProfiles::class.java
                                    )
                                } ?: toMetaSocialProfile(IconResolver.SocialPlatform.SnapchatPlatform())).copy(
                                    type = "snapchat",
                                    socialType = IconResolver.SocialPlatform.SnapchatPlatform()
                                )
                            )
                            socialList.add(
                                (socialMedia["moj"]?.let {
                                    gson.fromJson(
                                        JSONObject(it as Map<*, *>).toString(),
                                        MetaSocialProfiles::class.java
                                    )
                                } ?: toMetaSocialProfile(IconResolver.SocialPlatform.MojPlatform())).copy(
                                    type = "moj",
                                    socialType = IconResolver.SocialPlatform.MojPlatform()
                                )
                            )
                            socialList.add(
                                (socialMedia["mxtakatak"]?.let {
                                    gson.fromJson(
                                        JSONObject(it as Map<*, *>).toString(),
                                        MetaSocialProfiles::class.java
                                    )
                                } ?: toMetaSocialProfile(IconResolver.SocialPlatform.MxTakatakPlatform())).copy(
                                    type = "mxtakatak",
                                    socialType = IconResolver.SocialPlatform.MxTakatakPlatform()
                                )
                            )
                            socialList.add(
                                (socialMedia["josh"]?.let {
                                    gson.fromJson(
                                        JSONObject(it as Map<*, *>).toString(),
                                        MetaSocialProfiles::class.java
                                    )
                                } ?: toMetaSocialProfile(IconResolver.SocialPlatform.JoshPlatform())).copy(
                                    type = "josh",
                                    socialType = IconResolver.SocialPlatform.JoshPlatform()
                                )
                            )
                            socialList.add(
                                (socialMedia["tiki"]?.let {
                                    gson.fromJson(
                                        JSONObject(it as Map<*, *>).toString(),
                                        MetaSocialProfiles::class.java
                                    )
                                } ?: toMetaSocialProfile(IconResolver.SocialPlatform.TikiPlatform())).copy(
                                    type = "tiki",
                                    socialType = IconResolver.SocialPlatform.TikiPlatform()
                                )
                            )
                            // Posted only when both meta and its social-profile map are present;
                            // otherwise profileList gets nothing, while userProfile is still
                            // posted below.
                            profileList.postValue(
                                Result(
                                    Result.Status.SUCCESS,
                                    socialList,
                                    null,
                                    null
                                )
                            )
                        }
                    }

                    // Copies the server's pronoun into the caller's profile, replacing any value
                    // it held, including with null.
                    profile?.user?.pronounce = dataModel.pronounce
                }
            } else {
                profileList.postValue(
                    Result(
                        Result.Status.ERROR,
                        null,
                        "No data found",
                        null
                    )
                )
            }
            // Reached in both branches of the data check, so observers receive the profile even
            // when profileList reported an error.
            userProfile.postValue(profile)
        }
    }

    fun trackProfileUpdate(
        isSuccess: Boolean,
        profileDetailType: AnalyticsConstants.ProfileDetails,
    ) {
        // A new tracker is created for each event.
        ProfileUpdateTracker().trackProfileUpdate(isSuccess, profileDetailType)
    }

    /**
     * Sends {"meta":{"social":{platform:{...}}}} for one platform, keyed by its lowercased name.
     */
    fun prepareSocialMediaInfo(socialConnectedProfiles: SocialConnectedProfiles) {
        val platformData = HashMap<String, Any>()
        // A profile with a blank username that is not a facebookpage still gets sent, but with an
        // empty object for its platform.
        if (!socialConnectedProfiles.username.isNullOrBlank()
            || (socialConnectedProfiles.platformName?.lowercase()?.contains("facebookpage") == true)
        ) {
            platformData["isPrivateAccount"] = socialConnectedProfiles.isPrivateAccount ?: false
            platformData["isVaild"] = socialConnectedProfiles.isValid ?: false
            // Always sent as true, whatever the input.
            platformData["isVerified"] = true
            // Counts that are not whole numbers, such as "12.5" or "1k", are sent as 0.
            platformData["postsCount"] = socialConnectedProfiles.postsCount?.toIntOrNull() ?: 0
            platformData["reachCount"] = socialConnectedProfiles.reachCount?.toIntOrNull() ?: 0
            platformData["username"] = socialConnectedProfiles.name ?: ""
            platformData["viewsCount"] = socialConnectedProfiles.viewsCount ?: ""
            // Page id and name are added only for a platform name containing "facebookpage", in
            // any case.
            if (socialConnectedProfiles.platformName?.lowercase()?.contains("facebookpage") == true) {
                platformData["page_id"] = socialConnectedProfiles.pageId ?: ""
                platformData["page_name"] = socialConnectedProfiles.pageName ?: ""
            }
        }
        val socialProfile = mapOf(
            socialConnectedProfiles.platformName?.lowercase() to platformData
        )
        val socialData = mapOf(
            "social" to socialProfile
        )
        val jsonObject = JSONObject()
        jsonObject.put("meta", JSONObject(socialData))
        Timber.d("prepareSocialMediaInfo:$jsonObject")
        updateProfileToMyGlamm(jsonObject)
    }

    /**
     * Must run on the main thread, since isUpdating is set with value rather than postValue.
     */
    fun updateProfile2(
        jsonObject: JSONObject,
        profileDetailType: AnalyticsConstants.ProfileDetails,
    ) {
        isUpdating.value = true
        val params = JSONObject()
        // The token is read from the shared preferences under "user_auth_token", with an empty
        // string as default when it is absent.
        val authToken = PrefsHolder.mSharePref.getString("user_auth_token", "")!!
        params.put("auth_token", authToken)
        // The caller's object is nested under "user" alongside the token in the request body.
        params.put("user", jsonObject)
        val requestBody =
            params.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        ApiServiceProvider.getApiService()
            .updateProfile(requestBody)
            .enqueue(object : ApiCallback<SimpleModel?>() {
                override fun onSuccess(response: Response<SimpleModel?>) {
                    val data = response.body()
                    if (data?.success == true) {
                        trackProfileUpdate(true, profileDetailType)
                        if (jsonObject.has("user_details")) {
                            // Removes the key from the caller's own object before forwarding, so
                            // the second backend never receives "user_details".
                            jsonObject.remove("user_details")
                        }
                        // isUpdating stays true here; updateProfileToMyGlamm clears it when its
                        // own request finishes.
                        updateProfileToMyGlamm(jsonObject)

                    } else {
                        // A body that reports failure, or none, is handled as an error.
                        onError(response.code(), data?.message ?: "Something went wrong!")
                    }
                }

                // Also reached from onSuccess when the body reports failure, so the flags and
                // toast are handled in one place.
                override fun onError(errorCode: Int, errorMessage: String) {
                    trackProfileUpdate(false, profileDetailType)
                    isUpdating.value = false
                    isLoading.value = false
                    Toast.makeText(TelnonexApplication.getContext(), errorMessage, Toast.LENGTH_SHORT).show()
                }

            })
    }

    /**
     * Launched on viewModelScope's default main dispatcher; the explicit switches to
     * Dispatchers.Main keep the LiveData writes on the main thread.
     */
    fun updateProfileToMyGlamm(jsonObject: JSONObject): Job = viewModelScope.launch {
        val response = profileRepository.updateProfile(
            memberId = mPref.getMyGlammMemberId(),
            jsonObject,
        )
        when (response.status) {
            // isUpdating is cleared and isLoading set true; the response data is shown as the
            // toast text when it is not blank.
            Result.Status.SUCCESS -> withContext(Dispatchers.Main) {
                isUpdating.value = false
                isLoading.value = true
                val message = response.data ?: ""
                if (message.isNotBlank())
                    Toast.makeText(TelnonexApplication.getContext(), message, Toast.LENGTH_SHORT).show()
            }

            // Both flags are reset to false, and the toast appears only when the error message is
            // not blank.
            Result.Status.ERROR -> withContext(Dispatchers.Main) {
                isUpdating.value = false
                isLoading.value = false
                val message = response.message ?: ""
                if (message.isNotBlank())
                    Toast.makeText(TelnonexApplication.getContext(), message, Toast.LENGTH_SHORT).show()

            }
            else -> {}
        }
    }
}
