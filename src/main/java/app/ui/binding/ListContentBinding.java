/*
 * Abstract binding that stores the title, list, content, empty and footer views handed in by a
 * concrete subclass, along with a nullable InfluencerAdapter view model; MainContentBinding embeds
 * it as a contained child binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.InfluencerAdapter;

/**
 * Base for a list screen with title, list, empty and footer views and an InfluencerAdapter view
 * model.
 */
abstract public class ListContentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView titleView;

    public ListContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView viewTitle, RecyclerView viewList, ConstraintLayout viewContent, TextView viewEmpty
        , FrameLayout viewAvatar, TextView viewFooterDetails) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = viewTitle;
        this.listView = viewList;
        this.contentLayout = viewContent;
        this.emptyView = viewEmpty;
        this.footerView = viewFooterDetails;
    }
    /**
     * Concrete subclasses decide how the view model is applied; this class only declares the field
     * it is kept in.
     */
    public abstract void setViewModel(@Nullable InfluencerAdapter ViewModel);

    @Nullable
    public InfluencerAdapter viewModel;
}
