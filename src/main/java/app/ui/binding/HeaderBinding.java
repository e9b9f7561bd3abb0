package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import api.model.UserDetailItemItem;

/**
 * Base binding with no views that holds a UserDetailItemItem for subclasses to bind.
 */
abstract public class HeaderBinding extends ViewDataBinding {

    public HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(@Nullable UserDetailItemItem Item);

    @Nullable
    public UserDetailItemItem item;
}
