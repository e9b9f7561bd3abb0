package app.banking

import android.widget.EditText
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class TextChangesCollector(private val editText: EditText) {

    // Sends every text change into the channel until it is closed
    suspend fun collect(channel: ProducerScope<CharSequence?>) {
        // A new watcher per collection, so each channel gets its own listener.
        val watcher = ChannelTextWatcher(channel)
        editText.addTextChangedListener(watcher)
        // Suspends until the channel closes, then detaches the watcher so the EditText stops
        // feeding a closed channel.
        channel.awaitClose {
            editText.removeTextChangedListener(watcher)
        }
    }
}
