/*
 * Keeps a JSON constants string in shared preferences under "constants". When the view model is
 * created and no non-empty constants string is stored, the bundled raw resource is read as UTF-8
 * and stored so the app has constants at once. Then it always asks the API for fresh constants.
 * The callback stores the data object from a response shaped {"data": {"success": true, "data":
 * {...}}}, replacing the earlier value.
 */
package app.account

import android.app.Application
import app.banking.PrefsHolder
import app.network.api.ApiCallback
import app.network.api.ApiServiceProvider
import com.google.gson.JsonObject
import com.telnonex.R
import retrofit2.Response
import java.nio.charset.StandardCharsets

/**
 * ConstantsViewModel is responsible for the constant api.
 * Without stored constants, the bundled raw constants are stored first.
 */
class ConstantsViewModel(application: Application) : BaseViewModel(application) {
    private class ConstantsCallback : ApiCallback<JsonObject?>() {
        override fun onSuccess(response: Response<JsonObject?>) {
            try {
                if (response.isSuccessful && response.body() != null && response.body()!!
                        .has("data")
                ) {
                    val element = response.body()!!.getAsJsonObject("data")
                    // If "success" is missing, reading it throws. The catch below logs the error
                    // and leaves the stored constants unchanged; the same happens for any other
                    // parse failure.
                    if (element["success"].asBoolean && element.has("data"))
                        PrefsHolder.mSharePref.edit()
                            .putString("constants", element.getAsJsonObject("data").toString())
                            .apply()
                }
            } catch (je: Exception) {
                je.printStackTrace()
            }
        }

        /**
         * Network errors are ignored, so the bundled or previously fetched constants stay in use.
         */
        override fun onError(code: Int, errorMessage: String) {}
    }

    init {
        // The bundled file is copied only when no non-empty "constants" string is present.
        if (PrefsHolder.mSharePref
                .getString("constants", "")
                .isNullOrEmpty() && PrefsHolder.mSharePref.getInt("constants", 0) != 17
        ) {
            val json: String
            val `is` = application.resources.openRawResource(R.raw.constant)
            val buffer = ByteArray(`is`.available())
            `is`.read(buffer)
            `is`.close()
            json = String(buffer, StandardCharsets.UTF_8)
            PrefsHolder.mSharePref.edit().putInt("app_version", 17).apply()
            PrefsHolder.mSharePref.edit().putString("constants", json).apply()
        }
        // The request is sent on every construction, even right after seeding. Because it is
        // asynchronous, readers see the bundled copy first and the server copy later.
        ApiServiceProvider.getApiService().getConstantData().enqueue(ConstantsCallback())
    }
}
