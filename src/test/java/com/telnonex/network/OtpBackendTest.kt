/*
 * Runs the OTP round trip through the app's real ApiServices against the local backend. A send for
 * a known number returns a verification id. backend.lastOtp then gives the code the backend made.
 * A wrong code is then refused and the right one verifies and returns the user.
 */
package com.telnonex.network

import app.network.api.ApiServiceProvider
import com.telnonex.AppRun
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.telnonex.AppTestRunner

/** Sends an OTP for a number and checks it through ApiServices against the local backend. */
@RunWith(AppTestRunner::class)
class OtpBackendTest {
    private val backend = AppRun.backend

    /**
     * Builds an application/json body from string pairs, since the endpoints take raw RequestBody.
     */
    private fun json(vararg pairs: Pair<String, String>) =
        JSONObject(pairs.toMap()).toString().toRequestBody("application/json".toMediaType())

    @Test
    fun otpIsSentThenOnlyTheRightCodeVerifies() {
        val api = ApiServiceProvider.getService()
        // The number must be a known user for a login-type send.
        backend.addUser("9876543210", "Asha")
        val sent = api.sendOtp(json("mobile_number" to "9876543210", "type" to "login")).execute()
        assertTrue(sent.isSuccessful)
        val verificationId = sent.body()!!.data!!.verificationId!!
        val code = backend.lastOtp("9876543210")

        // Picks a code guaranteed to differ from the real one whatever the backend produced.
        val wrong = if (code == "0000") "1111" else "0000"
        // A wrong attempt does not use up the verification id, since the same id then verifies.
        val refused = api.verifyOtp(json("verification_id" to verificationId, "otp" to wrong)).execute()
        assertFalse(refused.isSuccessful)

        val verified = api.verifyOtp(json("verification_id" to verificationId, "otp" to code)).execute()
        assertTrue(verified.isSuccessful)
        assertEquals("9876543210", verified.body()!!.data!!.user!!.mobileNumber)
    }
}
