/*
 * Abstract holder for a screen with a title, subtitle, footer, image and a list inside a
 * swipe-refresh layout, grouped in content and list containers, plus an included avatar card
 * binding. Subclasses implement setViewModel and setDetailViewModel, which pair with the
 * mViewModel and mDetailViewModel fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.campaign.adapter.ItemAdapter;
import app.offers.ui.PointsTrackerAdapter;

public abstract class ScreenContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final LinearLayout listLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView footerView;
    /**
     * Marked nullable, yet it is passed to setContainedBinding in the constructor all the same.
     */
    @Nullable
    public final AvatarCardBinding includedBinding;
    /**
     * Holds the ItemAdapter from setViewModel once a subclass stores it.
     */
    public ItemAdapter mViewModel;
    /**
     * Holds the PointsTrackerAdapter from setDetailViewModel once a subclass stores it.
     */
    public PointsTrackerAdapter mDetailViewModel;

    public ScreenContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView titleView, ConstraintLayout contentLayout,
                                ImageView imageView2, LinearLayout listLayout,
                                RecyclerView recyclerView, TextView subtitleView,
                                SwipeRefreshLayout refreshLayout, TextView footerView,
                                TextView footerAction, AvatarCardBinding includedBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.imageView2 = imageView2;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
        this.refreshLayout = refreshLayout;
        this.footerView = footerView;
        this.includedBinding = includedBinding;
        // Registers the include as a child binding of this one.
        setContainedBinding(this.includedBinding);
    }

    public abstract void setViewModel(@Nullable ItemAdapter viewModel);

    public abstract void setDetailViewModel(@Nullable PointsTrackerAdapter detailViewModel);

}
