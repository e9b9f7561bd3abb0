/*
 * Names the login and signup OTP flows with their string identifiers.
 */
package com.telnonex.router

import androidx.annotation.Keep

@Keep
enum class OtpVerificationType(val type: String) {
    LOGIN("login"),
    SIGNUP("signup")
}
