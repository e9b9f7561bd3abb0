package app.profile

import e.k.e.e0.b

/**
 * Both fields default to null, so an absent or partial usersType object still parses.
 */
data class UserType(
    @b("id") val id: String? = null,
    @b("type") val type: String? = null
)
