/*
 * Abstract binding that only holds one TextView passed in by a concrete subclass; it defines no
 * variables, inflate method or rebinding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class SingleTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    public SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView viewText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = viewText;
    }
}
