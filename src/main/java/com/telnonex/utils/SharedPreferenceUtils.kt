/*
 * Reads string preferences; a missing key and a stored null both come back as an empty string.
 */
package com.telnonex.utils

import app.banking.PrefsHolder

/** Reads the app's preferences (the file PrefsHolder opens). */
object SharedPreferenceUtils {
    fun getString(key: String): String = PrefsHolder.mSharePref.getString(key, "") ?: ""
}
