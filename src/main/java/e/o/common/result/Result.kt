/*
 * Wraps a value of type T with a status of success, error or loading, plus an optional message and
 * throwable. The companion builders fill in the fields each status uses.
 */
package e.o.common.result

data class Result<T>(val status: Status, var data: T? = null, val message: String? = null, val throwable: Throwable? = null) {

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    // The same statuses under the name app.banking.Result gave them.
    typealias Status2 = Status

    companion object {
        fun <T> success(data: T?, message: String? = null): Result<T> = Result(Status.SUCCESS, data, message, null)

        /**
         * Both error builders leave data null. They differ only in argument order, so either the
         * message or the throwable can come first.
         */
        fun <T> error(message: String?, throwable: Throwable? = null): Result<T> = Result(Status.ERROR, null, message, throwable)

        fun <T> error(throwable: Throwable?, message: String?): Result<T> = Result(Status.ERROR, null, message, throwable)

        fun <T> loading(data: T? = null): Result<T> = Result(Status.LOADING, data, null, null)
    }
}
