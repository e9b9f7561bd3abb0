package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base for layouts whose only exposed view is the root LinearLayout.
 */
public abstract class LinearLayoutBindingBase extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public LinearLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
