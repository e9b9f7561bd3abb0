/*
 * Abstract binding that holds the single button view a subclass resolves and passes in, and
 * forwards the watched-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FlatButtonBinding3 extends ViewDataBinding {
    @NonNull
    public final com.telnonex.customviews.FlatButton button;

    public FlatButtonBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , com.telnonex.customviews.FlatButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

}
