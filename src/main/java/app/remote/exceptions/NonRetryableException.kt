package app.remote.exceptions

import java.io.IOException

/**
 * A failure that RetryCallAdapterFactory passes straight to the caller without retrying.
 */
class NonRetryableException(message: String? = null) : IOException(message)
