/*
 * Abstract holder for a list screen: a list inside a swipe-refresh layout, a progress bar and an
 * optional header binding. Subclasses implement setListViewModel, which receives a CampaignAdapter
 * and is paired with the mListViewModel field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.campaign.adapter.CampaignAdapter;

public abstract class ListScreenBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    /**
     * May be null; it is still passed to setContainedBinding in the constructor.
     */
    @Nullable
    public final ConstraintContainerBinding headerBinding;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Holds the CampaignAdapter that setListViewModel receives, once a subclass stores it.
     */
    public CampaignAdapter mListViewModel;

    public ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ConstraintContainerBinding containerBinding,
                             ProgressBar progressBar,
                             SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = containerBinding;
        setContainedBinding(this.headerBinding);
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setListViewModel(@Nullable CampaignAdapter listAdapter);
}
