/*
 * Requests active offers through the retrofit Client, passing the caller's limit and sort, the
 * stored member id and fixed literal arguments; the call is returned unexecuted.
 */
package app.community.postdetails

import app.model2.ActiveOffers
import app.banking.PrefsManager
import app.network.api.RemoteDataStore
import com.telnonex.network.Client
import retrofit2.Call

class ActiveOffersRepository(
    private val telnonexPreferenceV2: PrefsManager,
    private val remoteDataStore: RemoteDataStore
) {

    fun getActiveOffers2(limit: Int, sort: Int): Call<ActiveOffers?> {
        // A missing id is sent as an empty string.
        val mgmid = telnonexPreferenceV2.getString("myGlammMemberId", "")
        return remoteDataStore.retrofit.create(Client::class.java).getActiveOffers(
            limit,
            sort , "IND","EN",mgmid?:"",true, false,true);
    }

}
