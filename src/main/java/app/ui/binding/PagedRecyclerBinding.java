/*
 * Abstract binding exposing a page indicator and a recycler view, plus a public nullable
 * deliverable-list adapter field and an abstract setPagerAdapter for subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.campaign.adapter.DeliverableListAdapter;

public abstract class PagedRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final com.luxeva.popxo.pagerindicator.PageIndicator pageIndicator;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    /**
     * Mutable and nullable; nothing in this class assigns it, so it stays null unless another
     * piece of code sets it.
     */
    @Nullable
    public DeliverableListAdapter pagerAdapter;

    public PagedRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.luxeva.popxo.pagerindicator.PageIndicator pageIndicator, androidx.recyclerview.widget.RecyclerView recycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageIndicator = pageIndicator;
        this.recycler = recycler;
    }

    public abstract void setPagerAdapter(@Nullable DeliverableListAdapter PagerAdapter);

}
