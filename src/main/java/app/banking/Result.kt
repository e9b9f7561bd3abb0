package app.banking

/**
 * A generic class that holds a value with its loading status.
 */
data class Result<T>(val status: Status2, var data: T?, val message: String?, val throwable: Throwable?) {

    /**
     * The empty companion object lets factory helpers be added as extension functions.
     */
    companion object

    /**
     * toString is written out by hand here.
     */
    override fun toString(): String {
        return "Result(status=$status, data=$data, message=$message, throwable=$throwable)"
    }

    enum class Status2 {
        SUCCESS,
        ERROR,
        LOADING
    }

}
