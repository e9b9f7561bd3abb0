/*
 * Declares the filter dialog's binding: it exposes the close image, list, search box and title,
 * holds a FilterAdapter2 that subclasses attach to the list, and offers bind for views inflated
 * from dialog_campaign_filters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.FilterAdapter2;

import com.telnonex.R;

public abstract class FilterDialogBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final EditText searchBox;
    public final TextView titleView;
    /**
     * Written by setAdapter and read during the subclass's binding pass; assigning it directly
     * marks nothing dirty.
     */
    public FilterAdapter2 adapter;

    public FilterDialogBinding(Object obj, View view, int i, ImageView imageView, RecyclerView recyclerView, EditText searchBox, TextView titleView) {
        super(obj, view, i);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.searchBox = searchBox;
        this.titleView = titleView;
    }


    public static FilterDialogBinding bind(View view) {
        // Obtains the binding through the default DataBindingComponent for the
        // dialog_campaign_filters layout id.
        return (FilterDialogBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_campaign_filters);
    }

    public abstract void setAdapter(FilterAdapter2 adapter);

}
