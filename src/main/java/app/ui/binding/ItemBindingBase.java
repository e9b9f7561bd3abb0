/*
 * Base binding with no view fields, carrying one bindable rates-card data item that subclasses set
 * and getItem reads back.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import api.model.RatesCardItem;

public abstract class ItemBindingBase extends androidx.databinding.ViewDataBinding  {

    @Bindable
    public RatesCardItem.DataItem mItem;

    public ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * The concrete binding decides how the item reaches the views; getItem returns mItem as last
     * stored.
     */
    public abstract void setItem(@Nullable RatesCardItem.DataItem Item);

    @Nullable
    public RatesCardItem.DataItem getItem() {
        return mItem;
    }
}
