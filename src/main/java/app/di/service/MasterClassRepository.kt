package app.di.service

import app.banking.PrefsManager
import com.telnonex.widgets.models.widgets.masterclass.MasterClassBookingModel
import e.o.common.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Masterclass data for MasterClassViewModel and the booking page sources: the remote store and
 * the signed-in user's preferences (the user id every request carries).
 */
class MasterClassRepository(val dataStore: MasterClassRemote, val preferences: PrefsManager) {

    /**
     * A page of upcoming bookings as (items, total count).
     */
    suspend fun fetchMasterClassBookings(
        offset: Int,
        size: Int,
        scope: CoroutineScope
    ): Result<Pair<List<MasterClassBookingModel>, Int>> = fetchPage(offset, size, false)

    /**
     * A page of past bookings as (items, total count).
     */
    suspend fun fetchPreviousMasterClassesBookings(
        offset: Int,
        size: Int,
        scope: CoroutineScope
    ): Result<Pair<List<MasterClassBookingModel>, Int>> = fetchPage(offset, size, true)

    private suspend fun fetchPage(
        offset: Int,
        size: Int,
        previous: Boolean
    ): Result<Pair<List<MasterClassBookingModel>, Int>> = withContext(Dispatchers.IO) {
        val response = dataStore.fetchBookings(preferences.userId, offset, size, previous)
        if (response.isSuccessful) {
            val body = response.body()
            Result.success(Pair(body?.data ?: emptyList<MasterClassBookingModel>(), body?.count ?: 0))
        } else {
            Result.error(parseErrorMessage(response.errorBody()) ?: response.message())
        }
    }
}
