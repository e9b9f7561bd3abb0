/*
 * Emits the EditText's current text once into the given collector, suspending until the collector
 * accepts it.
 */
package app.banking

import android.text.Editable
import android.widget.EditText
import kotlinx.coroutines.flow.FlowCollector

class InitialTextCollector(private val editText: EditText) {

    suspend fun collect(flow: FlowCollector<Editable?>) {
        flow.emit(editText.text)
    }
}
