/*
 * Abstract binding that holds a SwipeRefreshLayout, an included AvatarCardBinding toolbar and a
 * nullable CampaignAdapter view model; PullToRefreshBinding implements setViewModel to store the
 * adapter and rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.campaign.adapter.CampaignAdapter;

abstract public class SwipeRefreshBinding extends ViewDataBinding {

    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final AvatarCardBinding toolbar;

    public SwipeRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwipeRefreshLayout refreshLayout, AvatarCardBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        // Registering the toolbar as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(this.toolbar);
    }
    public abstract void setViewModel(@Nullable CampaignAdapter ViewModel);

    @Nullable
    public CampaignAdapter viewModel;
}
