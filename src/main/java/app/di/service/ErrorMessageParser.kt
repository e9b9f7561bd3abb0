/*
 * Used by the repositories here to turn an error body into a displayable message.
 */
package app.di.service

import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * The "message" field of a JSON error body (the form ApiCallback reads too); null when the body
 * is missing or carries no message.
 */
fun parseErrorMessage(errorBody: ResponseBody?): String? {
    return try {
        // string() consumes the body; non-JSON text gives null.
        val text = errorBody?.string() ?: return null
        JSONObject(text).optString("message").takeIf { it.isNotEmpty() }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
