/*
 * Exposes a layout's root LinearLayout and its title and description text views as final fields,
 * all supplied by a subclass at construction.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class LinearLayoutBindingBase extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final android.widget.TextView desc;

    public LinearLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout, android.widget.TextView title, android.widget.TextView desc
    ) {
        // The component, root and local field count go to ViewDataBinding before the three views
        // are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.title = title;
        this.desc = desc;
    }
}
