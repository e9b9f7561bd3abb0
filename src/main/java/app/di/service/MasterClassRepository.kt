/*
 * Each public fetch wraps a MasterClassRemote call in fetchPage, which switches to Dispatchers.IO
 * and turns the answer into a Result holding (items, total count). The user id is read from
 * preferences at call time.
 */
package app.di.service

import app.banking.PrefsManager
import app.widget.masterclass.MasterClassBaseModel
import com.telnonex.widgets.models.widgets.masterclass.MasterClassBookingModel
import e.o.common.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Masterclass data for MasterClassViewModel and the booking page sources: the remote store and
 * the signed-in user's preferences (the user id every request carries).
 */
class MasterClassRepository(val dataStore: MasterClassRemote, val preferences: PrefsManager) {

    /**
     * A page of the masterclasses the user has booked (enrolledStatus 1) or may book (0), as
     * (items, total count). The page source hands the list's status as its second argument.
     */
    suspend fun fetchMasterClassBookings(
        offset: Int,
        enrolledStatus: Int,
        scope: CoroutineScope
    ): Result<Pair<List<MasterClassBookingModel>, Int>> =
        fetchPage { dataStore.fetchBookings(preferences.userId, enrolledStatus, offset) }

    /**
     * A page of the masterclasses in status statusId (previous ones), as (items, total count).
     */
    suspend fun fetchPreviousMasterClassesBookings(
        offset: Int,
        statusId: Int,
        scope: CoroutineScope
    ): Result<Pair<List<MasterClassBookingModel>, Int>> = fetchPage { dataStore.fetchMasterClasses(statusId, offset) }

    /**
     * A 2xx answer with a null body or null fields gives (empty list, 0); any other status gives
     * ERROR with the error body's message or the HTTP reason. Exceptions are not caught here and
     * reach the caller.
     */
    private suspend fun fetchPage(
        call: suspend () -> Response<MasterClassBaseModel>
    ): Result<Pair<List<MasterClassBookingModel>, Int>> = withContext(Dispatchers.IO) {
        val response = call()
        if (response.isSuccessful) {
            val body = response.body()
            // For example data of 10 items and count 37 gives (10 items, 37), so the caller can
            // tell more pages remain.
            Result.success(Pair(body?.data ?: emptyList<MasterClassBookingModel>(), body?.count ?: 0))
        } else {
            Result.error(parseErrorMessage(response.errorBody()) ?: response.message())
        }
    }
}
