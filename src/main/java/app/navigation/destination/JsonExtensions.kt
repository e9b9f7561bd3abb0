package app.navigation.destination

import org.json.JSONObject

/**
 * The value stored under key as text; "" when the key is absent, so callers can test isBlank().
 */
fun JSONObject.getVal(key: String): String = optString(key, "")
