/*
 * Static readers over the session store, fetched again from the application context on each
 * access; it holds no state of its own and writes nothing.
 */
package app.banking

import android.content.Context
import android.content.SharedPreferences
import com.telnonex.TelnonexApplication

/**
 * Process-wide access to the session store ("telnonex_preference", the file PrefsManager uses).
 */
object PrefsHolder {

    /** Android keeps one instance per file, so this always reads the application's current store. */
    val mSharePref: SharedPreferences
        get() = TelnonexApplication.getAppContext().getSharedPreferences("telnonex_preference", Context.MODE_PRIVATE)

    /** The same store; callers read the login values through either name. */
    val defaultPrefs: SharedPreferences
        get() = mSharePref

    /**
     * A missing key gives defaultValue, and the ?: keeps the result non-null.
     */
    fun getString(key: String, defaultValue: String = ""): String =
        mSharePref.getString(key, defaultValue) ?: defaultValue

    /**
     * A null default makes a missing key return null.
     */
    fun get(key: String, defaultValue: String?): String? = mSharePref.getString(key, defaultValue)

    /**
     * Returns the stored text unchanged, or "" when the key is missing.
     */
    fun getObscuredTokenString(key: String): String = getString(key)
}
