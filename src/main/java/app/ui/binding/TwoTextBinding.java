/*
 * Abstract binding that only holds two TextViews handed in by a concrete subclass, in the order
 * firstText then secondText; it binds no variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class TwoTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;

    public TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstText, TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstText;
        this.secondTextView = secondText;
    }
}
