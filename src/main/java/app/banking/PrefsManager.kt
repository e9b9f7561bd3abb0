/*
 * Typed accessors over the session store: every accessor here reads or writes mSharePref, and
 * mForEverSharePref has none in this class. Missing string keys read as "", so callers get an
 * empty id or token rather than null.
 */
package app.banking

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's stored values. mSharePref ("telnonex_preference") holds the session and is cleared at
 * logout; mForEverSharePref ("prefrences") keeps flags that outlive a logout.
 */
class PrefsManager(context: Context) {

    val mSharePref: SharedPreferences =
        context.getSharedPreferences("telnonex_preference", Context.MODE_PRIVATE)

    val mForEverSharePref: SharedPreferences =
        context.getSharedPreferences("prefrences", Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String = ""): String =
        mSharePref.getString(key, defaultValue) ?: defaultValue

    /**
     * apply() writes in the background and returns at once; a null value removes the key, which
     * later reads as "".
     */
    fun putString(key: String, value: String?) {
        mSharePref.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        mSharePref.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        mSharePref.edit().putBoolean(key, value).apply()
    }

    /** The user id, as UserPrefs saves it under "user_id". */
    @get:JvmName("userIdValue")
    val userId: String
        get() = getString("user_id")

    /**
     * The property getter is renamed to userIdValue so that this function can hold the JVM name
     * getUserId without a signature clash.
     */
    fun getUserId(): String = userId

    /** The profile id; the same "user_id" entry that userId reads. */
    @set:JvmName("telnonexUserIdValue")
    var telnonexUserId: String
        get() = getString("user_id")
        set(value) = putString("user_id", value)

    /**
     * Writes the same "user_id" entry that userId reads: after setTelnonexUserId("42"),
     * getUserId() returns "42".
     */
    fun setTelnonexUserId(id: String) {
        telnonexUserId = id
    }

    /** Member id saved with the node token (UserManagerViewModel). */
    @get:JvmName("myGlammMemberIdValue")
    val myGlammMemberId: String
        get() = getString("myGlammMemberId")

    fun getMyGlammMemberId(): String = myGlammMemberId

    @get:JvmName("memberIdValue")
    val memberId: String
        get() = myGlammMemberId

    /**
     * memberId, getMemberId and getMyGlammMemberId all read the one "myGlammMemberId" entry.
     */
    fun getMemberId(): String = myGlammMemberId

    /** The node token ("accessTokenNode"), as UserManagerViewModel and the retry adapter store it. */
    val accessToken: String
        get() = getString("accessTokenNode")

    /**
     * Returns "" when no node token has been stored.
     */
    fun getAuthToken(): String = accessToken
}
