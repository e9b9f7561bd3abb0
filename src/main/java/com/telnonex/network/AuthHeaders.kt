/*
 * Two plain constants naming token kinds, with no values or behaviour of their own.
 */
package com.telnonex.network

/**
 * Which stored token a request carries (see AuthHeaderRequired): MGXO the node token, TELNONEX
 * the app's login token.
 */
enum class AuthHeaders {
    MGXO,
    TELNONEX
}
