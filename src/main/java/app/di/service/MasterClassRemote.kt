/*
 * Builds the JSON filter for each masterclass request and sends it through MasterClassClient,
 * created from consumerRetrofit on every access. The paged calls share page(), which wraps a where
 * clause with skip, a limit of PAGE_SIZE and a sort on dateTime; details and interest lookups send
 * a bare where clause.
 */
package app.di.service

import app.masterclass.model.MasterClassInterestModel
import app.model2.ApiResponseData
import app.widget.masterclass.MasterClassBaseModel
import com.telnonex.data.masterclass.MasterClassClient
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The masterclass calls over the consumer (DI) Retrofit. Bookings are read from the same
 * crud-ms bookings resource that booking and status updates write to, masterclasses from the
 * crud-ms masterclass resource, with Mongo-style filters (where, skip, limit, sort) as the other
 * stores send them.
 */
class MasterClassRemote(val consumerRetrofit: Retrofit) {

    private val client: MasterClassClient
        get() = consumerRetrofit.create(MasterClassClient::class.java)

    /**
     * How many times this user showed interest in the masterclass (count > 0 means interested).
     */
    suspend fun fetchShownInterest(
        masterClassId: String,
        userId: String
    ): Response<ApiResponseData<MasterClassInterestModel>> {
        // The filter becomes {"where":{"masterclassID":id,"userID":user}}, with no paging.
        val where = JSONObject().put("masterclassID", masterClassId).put("userID", userId)
        return client.getShownInterestOnMasterClass(JSONObject().put("where", where))
    }

    /**
     * One page of masterclasses for the user: [enrolled] 1 gives those the user has booked, 0 those
     * still open to book (the widgets' "booking" filter).
     */
    suspend fun fetchBookings(userId: String, enrolled: Int, skip: Int): Response<MasterClassBaseModel> {
        // enrolled goes in as a number: user "u1" and 1 give {"userID":"u1","enrolled":1}.
        val where = JSONObject().put("userID", userId).put("enrolled", enrolled)
        return client.getMasterClassBookings(BOOKINGS_PATH, page(where, skip), "")
    }

    /**
     * One page of the masterclasses in status [statusId] (the widgets' "masterclass" filter).
     */
    suspend fun fetchMasterClasses(statusId: Int, skip: Int): Response<MasterClassBaseModel> =
        client.getPreviousMasterClasses(MASTERCLASS_PATH, page(JSONObject().put("statusID", statusId), skip), "")

    /**
     * The masterclass with this id, as the only item of the answer's data.
     */
    suspend fun fetchMasterClassDetails(masterClassId: String): Response<MasterClassBaseModel> =
        client.getMasterClassDetails(MASTERCLASS_PATH, JSONObject().put("where", JSONObject().put("id", masterClassId)), "")

    /**
     * For skip 20 this gives {"where":…,"skip":20,"limit":10,"sort":{"dateTime":-1}}, the third
     * page of ten; -1 sorts descending by dateTime, latest first.
     */
    private fun page(where: JSONObject, skip: Int) =
        JSONObject().put("where", where).put("skip", skip).put("limit", PAGE_SIZE).put("sort", JSONObject().put("dateTime", -1))

    companion object {
        private const val BOOKINGS_PATH = "crud-ms/operation/bookings"
        private const val MASTERCLASS_PATH = "crud-ms/operation/masterclass"
        // skip counts items, not pages, so each next page adds 10 to it.
        private const val PAGE_SIZE = 10
    }
}
