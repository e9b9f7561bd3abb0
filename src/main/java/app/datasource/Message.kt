/*
 * Lets screen code turn a text and its kind straight into a Result; the data is kept and the last
 * Result field is null either way.
 */
package app.datasource

import e.o.common.result.Result

/**
 * A text for the screen with its kind; an ERROR message makes Result.result an ERROR result.
 */
data class Message(val text: String, val type: Type = Type.INFO) {
    /**
     * INFO is the default type, so Message("Saved") gives a SUCCESS result.
     */
    enum class Type { INFO, ERROR }
}

/**
 * A SUCCESS result carrying data, or an ERROR result (with data kept) when message is an ERROR;
 * the message text becomes the result's message.
 */
fun <T> Result.Companion.result(data: T?, message: Message): Result<T> =
    Result(
        if (message.type == Message.Type.ERROR) Result.Status2.ERROR else Result.Status2.SUCCESS,
        data, message.text, null
    )
