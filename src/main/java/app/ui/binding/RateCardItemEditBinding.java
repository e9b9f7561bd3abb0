/*
 * Abstract binding for an editable rate-card row with no view fields. Subclasses decide in setItem
 * what happens to the RatesCardItem.DataItem; this base class never reads the public item field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import api.model.RatesCardItem;

/**
 * Binding with no view fields; it only carries the RatesCardItem.DataItem set through setItem.
 */
public abstract class RateCardItemEditBinding extends ViewDataBinding {

    public RatesCardItem.DataItem item;

    public RateCardItemEditBinding( Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }

    public abstract void setItem(RatesCardItem.DataItem item);
}
