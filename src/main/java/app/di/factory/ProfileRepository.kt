/*
 * Each method calls ProfileDataStore and maps the outcome the same way: a 2xx answer gives
 * SUCCESS, any other status gives ERROR with the error body's message or else the HTTP reason
 * phrase, and a thrown exception gives ERROR carrying it.
 */
package app.di.factory

import api.model.SimpleModel
import app.di.service.parseErrorMessage
import app.profile.UserPayoutDetailsRequestModel
import app.profile.UserProfileBaseResponseModel
import e.o.common.result.Result
import org.json.JSONObject

/**
 * Profile reads and updates for the view models (UserManagerViewModel, EditProfileViewModel):
 * each call becomes a Result, SUCCESS with the body or ERROR with the server's message.
 */
class ProfileRepository(private val profileDataStore: ProfileDataStore) {

    suspend fun getProfile(memberId: String): Result<UserProfileBaseResponseModel> = try {
        val response = profileDataStore.getProfile(memberId)
        // A 2xx answer with an empty body still yields SUCCESS with null data.
        if (response.isSuccessful) Result.success(response.body())
        else Result.error(parseErrorMessage(response.errorBody()) ?: response.message())
    } catch (e: Exception) {
        // The stack trace is printed and the exception itself is kept in the result.
        e.printStackTrace()
        // A null exception message becomes an empty string, so the error text may be blank.
        Result.error(e.message ?: "", e)
    }

    /**
     * SUCCESS carries the server's message as its data.
     */
    suspend fun updateProfile(memberId: String, jsonObject: JSONObject): Result<String> = try {
        val response = profileDataStore.updateProfile(memberId, jsonObject)
        // A null body or null message gives SUCCESS with an empty string.
        if (response.isSuccessful) Result.success(response.body()?.message ?: "")
        else Result.error(parseErrorMessage(response.errorBody()) ?: response.message())
    } catch (e: Exception) {
        e.printStackTrace()
        Result.error(e.message ?: "", e)
    }

    suspend fun updatePayoutDetails2(
        memberId: String,
        payoutDetails: UserPayoutDetailsRequestModel
    ): Result<SimpleModel> = try {
        val response = profileDataStore.updatePayoutDetails(memberId, payoutDetails)
        // Only the wrapped data goes back; a null body gives SUCCESS with null.
        if (response.isSuccessful) Result.success(response.body()?.data)
        else Result.error(parseErrorMessage(response.errorBody()) ?: response.message())
    } catch (e: Exception) {
        e.printStackTrace()
        Result.error(e.message ?: "", e)
    }
}
