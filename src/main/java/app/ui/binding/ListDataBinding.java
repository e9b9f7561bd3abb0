/*
 * Abstract data-binding base for a layout that holds two RecyclerViews and an included avatar card
 * binding. It keeps references to those views and links the included binding to this one as its
 * parent. Subclasses decide how the three adapter-typed models are accepted, through the abstract
 * setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.elnonia.social.adapter.SocialIconsAdapter;
import app.campaign.adapter.PlateformListAdapter;
import app.campaign.adapter.RatecardAdapter;

public abstract class ListDataBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final AvatarCardBinding avatarCardBinding;
    public final RecyclerView secondRecyclerView;

    public PlateformListAdapter headerModel;
    public SocialIconsAdapter groupModel;
    public RatecardAdapter itemModel;

    public ListDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           TextView countText, TextView disclaimerText, NestedScrollView scrollView,
                           RecyclerView recyclerView, TextView descriptionText, TextView headlineText,
                           AvatarCardBinding avatarCardBinding, RecyclerView secondRecyclerView, TextView sectionCountText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.recyclerView = recyclerView;
        this.avatarCardBinding = avatarCardBinding;
        // Only a non-null include is registered as contained, so it joins this binding's tree. A
        // null include is stored as null and left unlinked.
        if (this.avatarCardBinding != null) {
            setContainedBinding(this.avatarCardBinding);
        }
        this.secondRecyclerView = secondRecyclerView;

    }

    /**
     * Each setter's storage and binding behaviour is supplied by the concrete subclass.
     */
    public abstract void setHeaderModel(PlateformListAdapter model);

    public abstract void setGroupModel(SocialIconsAdapter model);

    public abstract void setItemModel(RatecardAdapter model);
}
