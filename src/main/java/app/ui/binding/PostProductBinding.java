/*
 * Abstract binding for the view_post_product layout that keeps a Chip and a product RecyclerView
 * from the views a concrete subclass passes in, and offers a static inflate for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.telnonex.R;

abstract public class PostProductBinding extends ViewDataBinding {

    @NonNull
    public final Chip chip;
    @NonNull
    public final RecyclerView productList;

    public PostProductBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Chip chip, RecyclerView productList, TextView title2TextView, Guideline textGap
        , Guideline iconGap) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chip = chip;
        this.productList = productList;
    }
    /**
     * Inflates with the default DataBindingComponent and casts the result; attachToRoot with a
     * non-null root adds the inflated view to that parent, as LayoutInflater does.
     */
    @NonNull
    public static PostProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (PostProductBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_post_product, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
