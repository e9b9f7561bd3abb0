/*
 * Holds the RecyclerView and SwipeRefreshLayout of the fragment_help layout plus a bindable help
 * adapter, whose setter a concrete subclass implements. bind attaches the binding to an already
 * inflated root view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.campaign.adapter.HelpListAdapter;

public abstract class HelpFragmentBindingBase extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @Bindable
    public HelpListAdapter mHelpAdapter;

    public HelpFragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
    @Nullable
    public HelpListAdapter getHelpAdapter() {
        return mHelpAdapter;
    }

    /**
     * Implemented by the concrete binding, which decides how the adapter reaches the list.
     */
    public abstract void setHelpAdapter(@Nullable HelpListAdapter HelpAdapter);
    @NonNull
    public static HelpFragmentBindingBase bind(@NonNull View view) {
        // Binds view, which must be the root of fragment_help, with the default binding component
        // and narrows the result to this type.
        return (HelpFragmentBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
            com.telnonex.R.layout.fragment_help);
    }
}
