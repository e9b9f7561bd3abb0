/*
 * Abstract binding exposing a linear-layout container and a public nullable brand-list adapter
 * field, with setItemAdapter left for subclasses to implement.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.campaign.adapter.BrandListAdapter;

public abstract class LinearLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;
    @Nullable
    public BrandListAdapter adapter;

    public LinearLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setItemAdapter(@Nullable BrandListAdapter ItemAdapter);

}
