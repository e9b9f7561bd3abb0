/*
 * Abstract binding with no views or variables of its own that passes its arguments straight to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding extends ViewDataBinding {
    public PlaceholderBinding(Object object, View view, int viewId) {
        super(object, view, viewId);
    }
}
