package app.community2

import timber.log.Timber

import app.banking.PrefsHolder
import app.banking.PrefsManager
import app.banking.AppConstants
import app.creditpoints.request.CommunityActionRequest
import app.creditpoints.request.V2CreditPointsRequest
import app.network.api.RemoteDataStore
import app.search.model.ResponseData
import kotlinx.coroutines.CoroutineScope
import com.telnonex.network.Client

class CreditPointsRepository(
    private val remoteDataStore: RemoteDataStore,
    private val mPrefs: PrefsManager
) {

    /**
     * Overwrites identifier and module on the passed request before building the V2 body, so the
     * caller's object is changed. The action goes out as the platform and the entity as the slug
     * when the caller set them under those names (the answer and create-poll credits do).
     */
    suspend fun getCreditPoints(postDataObj: CommunityActionRequest): Any {
        val mglmdid: String = mPrefs.myGlammMemberId
        postDataObj.identifier = mglmdid
        postDataObj.module = "commission"
        // Missing mobile number or user name fall back to an empty string, so the request is still
        // sent rather than failing.
        val mobileNumber = PrefsHolder.mSharePref.getString("mobile_number", "")!!
        val userName = PrefsHolder.mSharePref.getString("user_name", "")!!
        val v2request = V2CreditPointsRequest(
            mglmdid,

            V2CreditPointsRequest.Meta(
                mobileNumber, userName
            ),
            postDataObj.module, postDataObj.platform ?: postDataObj.action,
            postDataObj.slug ?: postDataObj.entityId, "glammPoints", "mgp"
        )
        Timber.d("V2 Credit Points Request " +v2request)

        // A fresh Client proxy is created from the shared Retrofit instance on each call.
        return remoteDataStore.retrofit.create(Client::class.java).creditUserPoints(
            v2request
        );
    }

    /** Credits the points for creating a question (action "create-question", the created id as entity). */
    suspend fun getCreditPoints(data: ResponseData?, scope: CoroutineScope): Any {
        val request = CommunityActionRequest()
        request.action = AppConstants.CommunityAction.CREATE_QUESTION.slug
        request.entityId = data?.id
        return getCreditPoints(request)
    }
}
