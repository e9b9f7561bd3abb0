/*
 * Checks that a request refused with 401 signs the user out, by clearing the auth token kept in
 * PrefsHolder's preferences. A Retrofit client is built by hand against the local backend with
 * RetryCallAdapterFactory. That factory is the only part given PrefsManager, so the clearing must
 * come from it, not from the callback, whose methods do nothing. The answer arrives on a network
 * thread and is handled on the main looper, which the test idles in a bounded loop.
 */
package com.telnonex.network

import com.telnonex.AppRun
import android.os.Looper
import app.banking.PrefsHolder
import app.banking.PrefsManager
import app.network.api.RetryCallAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.telnonex.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A request that the server refuses with 401 ends the session: the stored user is cleared.
 */
@RunWith(AppTestRunner::class)
class LogoutOn401Test {
    private val backend = AppRun.backend

    @Test
    fun refusedTokenLogsTheUserOut() {
        val app = RuntimeEnvironment.getApplication()
        // The stored token is the one the server refuses; the assert makes sure the write took
        // effect before the call.
        PrefsHolder.mSharePref.edit().putString("user_auth_token", "expired").apply()
        assertEquals("expired", PrefsHolder.mSharePref.getString("user_auth_token", ""))
        val api = Retrofit.Builder()
            .baseUrl(backend.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RetryCallAdapterFactory(PrefsManager(app)))
            .build()
            .create(ApiServices::class.java)
        // The call is sent with the same token.
        api.getEditProfile("expired").enqueue(object : Callback<ProfileModelAnswer> {
            override fun onResponse(call: Call<ProfileModelAnswer>, response: Response<ProfileModelAnswer>) = Unit

            override fun onFailure(call: Call<ProfileModelAnswer>, t: Throwable) = Unit
        })
        // The answer is handled on the main thread once it arrives.
        val deadline = System.currentTimeMillis() + 10_000
        // Robolectric's main looper runs nothing until idled, so the loop idles it every 20 ms
        // until the token is gone or 10 s have passed.
        while (PrefsHolder.mSharePref.contains("user_auth_token") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle covers a response posted after the last loop pass.
        shadowOf(Looper.getMainLooper()).idle()
        // With "" as the default, the check passes whether the key was removed or blanked.
        assertEquals("", PrefsHolder.mSharePref.getString("user_auth_token", ""))
    }
}

private typealias ProfileModelAnswer = api.model.ProfileModel
