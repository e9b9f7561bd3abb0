/*
 * Abstract base for a profile-details layout. It stores ten included bindings and three plain
 * views, registers each non-null include as contained by this binding, and declares setters for a
 * User and a ProfileModel that subclasses implement. The public fields detailsModel and
 * summaryModel are never assigned here, so they stay null until a subclass's setter fills them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.model.ProfileModel;
import api.model.User;

public abstract class ProfileDataBinding extends ViewDataBinding {
    /**
     * The include fields are final and fixed at construction. Any of them may be null, because the
     * constructor keeps null as given, so callers must check before using one.
     */
    public final BioSectionBaseBinding bioSection;
    public final BlogBinding blogBinding;
    public final FollowButtonBinding followButtonBinding;
    public final ProfileItemBindingBase profileItemBinding;
    public final ItemListBinding itemListBinding;
    public final FlatButtonBinding flatButtonBinding;
    public final FlatButtonBinding2 flatButtonBinding2;
    public final FlatButtonBindingBase flatButtonBindingBase;
    public final FlatButtonBinding3 flatButtonBinding3;
    public final NestedItemBinding nestedItemBinding;
    public final TextView titleText;
    public final NestedScrollView scrollView;
    public User detailsModel;
    public ProfileModel summaryModel;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The local field count goes straight to the superclass, which uses it to size the observer
     * slots that subclasses use for their includes.
     */
    public ProfileDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              BioSectionBaseBinding bioSection, BlogBinding blogBinding,
                              FollowButtonBinding followButtonBinding, ProfileItemBindingBase profileItemBinding,
                              ItemListBinding itemListBinding, FlatButtonBinding flatButtonBinding, FlatButtonBinding2 flatButtonBinding2,
                              FlatButtonBindingBase flatButtonBindingBase, FlatButtonBinding3 flatButtonBinding3,
                              NestedItemBinding nestedItemBinding, TextView titleText, NestedScrollView scrollView, LinearLayout layoutGuidWithHisCommunity, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);

        // Each included binding is stored and, when it is not null, linked back to this parent
        // through mContainingBinding. A null include is simply left unlinked. That is why every link is guarded,
        // rather than only the first.
        this.bioSection = bioSection;
        if (this.bioSection != null) {
            // Registering the include makes a rebind request raised by it pass up to this binding,
            // so the parent schedules the work for the whole tree.
            setContainedBinding(this.bioSection);
        }

        this.blogBinding = blogBinding;
        if (this.blogBinding != null) {
            setContainedBinding(this.blogBinding);
        }
        this.followButtonBinding = followButtonBinding;
        if (this.followButtonBinding != null) {
            setContainedBinding(this.followButtonBinding);
        }
        this.profileItemBinding = profileItemBinding;
        if (this.profileItemBinding != null) {
            setContainedBinding(this.profileItemBinding);
        }
        this.itemListBinding = itemListBinding;
        if (this.itemListBinding != null) {
            setContainedBinding(this.itemListBinding);
        }
        this.flatButtonBinding = flatButtonBinding;
        if (this.flatButtonBinding != null) {
            setContainedBinding(this.flatButtonBinding);
        }
        this.flatButtonBinding2 = flatButtonBinding2;
        if (this.flatButtonBinding2 != null) {
            setContainedBinding(this.flatButtonBinding2);
        }
        this.flatButtonBindingBase = flatButtonBindingBase;
        if (this.flatButtonBindingBase != null) {
            setContainedBinding(this.flatButtonBindingBase);
        }
        this.flatButtonBinding3 = flatButtonBinding3;
        if (this.flatButtonBinding3 != null) {
            setContainedBinding(this.flatButtonBinding3);
        }
        this.nestedItemBinding = nestedItemBinding;
        if (this.nestedItemBinding != null) {
            setContainedBinding(this.nestedItemBinding);
        }
        // Plain views are only stored. Only ViewDataBinding includes are registered as contained.
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Subclasses decide how the User is stored and which views it drives. The same holds for the
     * ProfileModel below.
     */
    public abstract void setDetailsModel(User model);

    public abstract void setSummaryModel(ProfileModel model);
}
