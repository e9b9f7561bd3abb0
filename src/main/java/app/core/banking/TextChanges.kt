package app.core.banking

import android.widget.EditText
import app.banking.InitialTextCollector
import app.banking.TextChangesCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

/** The field's text, first as it is, then at every change. */
fun EditText.textChanges(): Flow<CharSequence?> =
    callbackFlow { TextChangesCollector(this@textChanges).collect(this) }
        .onStart { InitialTextCollector(this@textChanges).collect(this) }
