/*
 * Loads the user's rewards token, points and membership details, and caches them in preferences.
 * The token call stores the returned token and member fields, registers the member with analytics,
 * then starts the points and profile fetch. That fetch reads the member id the token call just
 * stored. fetchMgMemberInfo also reads that id and publishes a loading state and then a success
 * state through result. Running either fetch before a token call sends whatever member id is
 * already saved.
 */
package app.user.viewmodel

import timber.log.Timber

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsHelper
import app.facebook.tracking.UserDataTracker
import app.banking.PrefsHolder
import app.banking.PrefsManager
import e.o.common.result.Result
import e.o.common.result.Result.Status as ResourceStatus
import app.community2.UserRepository
import app.di.factory.ProfileRepository
import app.model2.MGMemberInfoModel
import app.model2.MgToken
import app.model2.RewardPointsResponse
import app.network.api.ApiCallback
import com.telnonex.network.Client
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class UserManagerViewModel(
    private val userRepository: UserRepository,
    private val profileRepository: ProfileRepository,
    private val telnonexPreferenceV2: PrefsManager
) : ViewModel() {


    /**
     * Chain: token call, then on success the points fetch; the callback receives null when the
     * token call errors or the points fetch brings no points.
     */
    fun fetchMyGlammToken(function: (RewardPointsResponse?) -> Unit) {
        // The stored auth token travels as a request parameter and is empty when none is saved.
        val params = HashMap<String, String>()
        params["telnonexAuthToken"] = PrefsHolder.mSharePref.getString("user_auth_token", "")!!
        val api = userRepository.remoteDataStore.retrofit
        // The call is enqueued, so the callback runs later; this view model is handed to it so it
        // can write preferences and start the points fetch.
        api.create(Client::class.java).getMyGlammToken(params)
            .enqueue(MyGlammTokenCallback(function, this))
    }

    fun fetchMyGlammXoPoints(function: (RewardPointsResponse) -> Unit, onNoPoints: () -> Unit = {}) {
        // The two remote calls run one after the other on Default, and both must finish before
        // function or onNoPoints runs back on the main dispatcher of viewModelScope.
        viewModelScope.launch {
            val scoreRequest = withContext(Dispatchers.Default) {
                // The member id is read here through its string key, while getProfile below reads
                // the myGlammMemberId property.
                userRepository.remoteDataStore.fetchMemberRewardPoints(
                    token = telnonexPreferenceV2.getString(
                        "myGlammMemberId",
                        ""
                    ).orEmpty()
                )
            }
            val response = withContext(Dispatchers.Default) {
                profileRepository.getProfile(telnonexPreferenceV2.myGlammMemberId)
            }
            // Only a successful profile result updates the stored user id. It takes the id of the
            // last entry, or an empty string if the list or the id is missing. A failure keeps the
            // old id.
            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    telnonexPreferenceV2.telnonexUserId =
                        response.data?.data?.lastOrNull()?.id.orEmpty()
                }
                else -> {}
            }
            // A null body, as a failed status leaves, logs and calls onNoPoints instead.
            scoreRequest.body()?.let {
                Timber.d("onSuccess: $it")
                function(it)
            } ?: run { Timber.d("onError: response body null"); onNoPoints() }
        }
    }

    /**
     * Stores the token response's fields through the view model's preferences, then chains the
     * points fetch with the caller's callback.
     */
    internal class MyGlammTokenCallback(
        private val disposal: (RewardPointsResponse?) -> Unit,
        private val userManagerViewModel: UserManagerViewModel
    ) : ApiCallback<MgToken>() {
        override fun onSuccess(response: Response<MgToken>) {
            // A null body only logs, so the caller's callback is never invoked in that case.
            val response1 = response.body()
            response1?.let {
                Timber.d("onSucess")
                // Each missing field is stored as an empty string, overwriting any earlier value.
                userManagerViewModel.telnonexPreferenceV2.putString(
                    "accessTokenNode",
                    it.token.orEmpty()
                )
                userManagerViewModel.telnonexPreferenceV2.putString(
                    "myGlammMemberId",
                    it.memberId.orEmpty()
                )
                userManagerViewModel.telnonexPreferenceV2.putString(
                    "referenceCode",
                    it.referenceCode.orEmpty()
                )
                userManagerViewModel.telnonexPreferenceV2.putString(
                    "vendorCode",
                    it.vendorCode.orEmpty()
                )
                userManagerViewModel.telnonexPreferenceV2.putString(
                    "shareUrl",
                    it.shareUrl.orEmpty()
                )
                // Analytics login and the user-data send both run before the points fetch, even
                // when the member id is empty.
                AnalyticsHelper.loginUser(it.memberId.orEmpty())
                UserDataTracker.sendUserData()
                // Passes the original callback on, so the caller hears back only after the points
                // request, with null when it brings no points.
                userManagerViewModel.fetchMyGlammXoPoints(disposal) { disposal(null) }
            }
                ?: Timber.d("onError: response body null")
        }

        override fun onError(code: Int, errorMessage: String) {
            Timber.d("onError: $errorMessage")
            // Calls back with null, as a points fetch without points does.
            disposal(null)
        }
    }

    /**
     * Kept public and mutable, so outside code can post to it too; result is a read-only view of
     * the same object.
     */
    val mutableResult = MutableLiveData<Result<Boolean>>()
    val result: LiveData<Result<Boolean>> = mutableResult

    /**
     * Runs on Default. Success is posted only after the member call returns and both preferences
     * are written.
     */
    fun fetchMgMemberInfo() = viewModelScope.launch(Dispatchers.Default) {
        withContext(Dispatchers.Main) { mutableResult.postValue(Result(ResourceStatus.LOADING)) }
        val response = userRepository.remoteDataStore.retrofit.create(Client::class.java)
            .getMGMemberInfo(
                telnonexPreferenceV2.myGlammMemberId
            )
        // response.data is taken as non-null.
        val mgMemberInfoModel: MGMemberInfoModel = response.data
        val memberTags: StringBuilder = StringBuilder()
        // Tag names are joined with commas: names a and b give "a,b". Null names are skipped, and
        // a member with no tags stores an empty string.
        mgMemberInfoModel.meta?.memberTags?.forEach {
            it.name?.let { name ->
                if (memberTags.toString().isBlank()) {
                    memberTags.append(name)
                } else {
                    memberTags.append(",").append(name)
                }
            }
        }
        // Each preference gets its own editor and its own asynchronous apply().
        telnonexPreferenceV2.mSharePref.edit().putString("mgMemberTags", memberTags.toString()).apply()
        telnonexPreferenceV2.mSharePref.edit().putString(
            "mgMemberType",
            mgMemberInfoModel.memberType?.typeName ?: ""
        ).apply()
        mutableResult.postValue(Result(ResourceStatus.SUCCESS, true))
    }
}
