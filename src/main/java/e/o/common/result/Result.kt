package e.o.common.result

/**
 * Status tells which of the nullable fields to read; nothing here ties data, message or throwable
 * to a particular status.
 */
data class Result<T>(val status: Status, val data: T?, val message: String?, val throwable: Throwable?) {

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object
}
