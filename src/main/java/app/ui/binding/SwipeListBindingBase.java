/*
 * Holds the action button, list, swipe-refresh view and included toolbar binding of a swipe-list
 * layout, plus a bindable CampaignListAdapter2 that a subclass sets and getAdapter reads back. The
 * toolbar is registered as a contained binding when present.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.campaign.adapter.CampaignListAdapter2;

public abstract class SwipeListBindingBase extends androidx.databinding.ViewDataBinding  {

    /**
     * Written by the subclass's setAdapter and returned as is by getAdapter.
     */
    @Bindable
    public CampaignListAdapter2 mAdapter;
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final AvatarCardBinding toolbar;

    public SwipeListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , AvatarCardBinding toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        // Only a non-null toolbar is linked; setContainedBinding lets the toolbar's rebind
        // requests go through this binding.
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
    }
    public abstract void setAdapter(@Nullable CampaignListAdapter2 Adapter);

    public CampaignListAdapter2 getAdapter() {
        return mAdapter;
    }
}
