package app.network.api

import com.telnonex.network.AuthHeaders

/**
 * Runtime-visible marker for functions naming which AuthHeaders value applies, MGXO when
 * unspecified.
 */
@MustBeDocumented
@Target(allowedTargets = [AnnotationTarget.FUNCTION])
@Retention(value = AnnotationRetention.RUNTIME)
annotation class AuthHeaderRequired(
    val authHeader: AuthHeaders = AuthHeaders.MGXO
)
