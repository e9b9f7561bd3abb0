package app.di.service

import app.masterclass.model.MasterClassInterestModel
import app.model2.ApiResponseData
import app.widget.masterclass.MasterClassBaseModel
import com.telnonex.data.masterclass.MasterClassClient
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The masterclass calls over the consumer (DI) Retrofit. Bookings are read from the same
 * crud-ms bookings resource that booking and status updates write to, with Mongo-style filters
 * (where, skip, limit, sort) as the other stores send them.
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
        val where = JSONObject().put("masterclassID", masterClassId).put("userID", userId)
        return client.getShownInterestOnMasterClass(JSONObject().put("where", where))
    }

    /**
     * One page of the user's bookings, newest first; [previous] selects masterclasses already held.
     */
    suspend fun fetchBookings(
        userId: String,
        skip: Int,
        limit: Int,
        previous: Boolean
    ): Response<MasterClassBaseModel> {
        // upcoming and previous differ by the masterclass time against now ("$gte" / "$lt")
        val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        val where = JSONObject()
            .put("userID", userId)
            .put("dateTime", JSONObject().put(if (previous) "\$lt" else "\$gte", now))
        val filter = JSONObject()
            .put("where", where)
            .put("skip", skip)
            .put("limit", limit)
            .put("sort", JSONObject().put("dateTime", -1))
        return if (previous) client.getPreviousMasterClasses(BOOKINGS_PATH, filter, "")
        else client.getMasterClassBookings(BOOKINGS_PATH, filter, "")
    }

    companion object {
        private const val BOOKINGS_PATH = "crud-ms/operation/bookings"
    }
}
