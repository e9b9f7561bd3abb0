/*
 * Base binding that holds one date text view for subclasses; it declares no variables, and its
 * field has no nullness annotation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DateBaseBinding extends ViewDataBinding {
    public final TextView dateText;

    public DateBaseBinding(Object obj, View view, int localFieldCount, TextView textView) {
        super(obj, view, localFieldCount);
        this.dateText = textView;
    }
}
