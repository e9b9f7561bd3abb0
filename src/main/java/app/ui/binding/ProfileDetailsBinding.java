/*
 * Abstract binding base for a profile screen that combines text views, an avatar, an action
 * button, a pull-to-refresh container and nine included layouts. The constructor stores the views
 * that a concrete subclass maps from its layout and links each non-null included binding as a
 * child, which ties the rebinding of the headers, sections, lists and loading include to this
 * binding. Subclasses implement setUser and setViewModel, and the bound user and profile model sit
 * in the public mUser and mViewModel fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.model.ProfileModel;
import api.model.User;

import com.telnonex.customviews.FlatButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileDetailsBinding extends ViewDataBinding  {

    public final TextItemBindingBase headerBinding;
    public final TextView titleText;
    public final LinearItemBaseBinding navToolbarBinding;
    public final FlatButton actionButton;
    public final TextView subtitleText;
    public final TextView nameText;
    public final TextView emailText;
    public final ConstraintLayout topContainer;
    public final ConstraintLayout bottomContainer;
    public final TextView dateText;
    public final TextView ageText;
    public final ConstraintLayout contentContainer;
    public final NestedScrollView scrollView;
    /**
     * sectionBinding, detailsBinding, statsBinding, pagerBinding, listBinding and footerBinding
     * are separate included layouts, and the constructor links each one as a child.
     */
    public final LinearLayoutBinding sectionBinding;
    public final LinearLayout sectionContainer;
    public final RecyclerBinding detailsBinding;
    public final SectionListBinding statsBinding;
    /**
     * Typed as the abstract pager base from this package, so its adapter is supplied through that
     * binding's own setter.
     */
    public final PagerIndicatorBinding pagerBinding;
    public final ConstraintItemBinding listBinding;
    public final ListBinding footerBinding;
    public final CircleImageView avatarImage;
    public final TextView badgeText;
    /**
     * Pull-to-refresh wrapper; this class only stores it and sets no listener.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final ListItemBinding loadingBinding;
    public final TextView countText;
    public final TextView statusText;
    /**
     * Public and unset in this class; setUser and setViewModel are left to subclasses.
     */
    public User mUser;
    public ProfileModel mViewModel;

    /**
     * Arguments are positional, so changing this parameter list means changing every caller that
     * passes the mapped views in order.
     */
    public ProfileDetailsBinding(Object bindingComponent, View root, int localFieldCount,
                                    TextItemBindingBase headerBinding, TextView titleText, LinearItemBaseBinding navToolbarBinding, Barrier barrier, FlatButton actionButton, TextView subtitleText,
                                    TextView nameText, TextView spareText1, ImageView spareImage1, TextView emailText, ConstraintLayout topContainer, ConstraintLayout bottomContainer,
                                    TextView dateText, ImageView spareImage2, TextView spareText2, TextView ageText, TextView spareText3, TextView spareText4,
                                    ConstraintLayout contentContainer, NestedScrollView scrollView, LinearLayoutBinding sectionBinding, LinearLayout sectionContainer, LinearLayout spareLayout,
                                    RecyclerBinding detailsBinding, SectionListBinding statsBinding, PagerIndicatorBinding pagerBinding, ConstraintItemBinding listBinding, ListBinding footerBinding, CircleImageView avatarImage, TextView badgeText, SwipeRefreshLayout refreshLayout,
                                    ImageView spareImage3, ListItemBinding loadingBinding, TextView countText, TextView statusText) {

        // localFieldCount comes from the subclass and sizes the base class's table of observed
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        // Each of the nine includes is linked with setContainedBinding, which makes this binding
        // the child's container so that child rebind requests route through it; the null check
        // lets a layout without that include still be constructed.
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }
        this.titleText = titleText;
        this.navToolbarBinding = navToolbarBinding;
        if (this.navToolbarBinding != null) {
            setContainedBinding(this.navToolbarBinding);
        }
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.emailText = emailText;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.dateText = dateText;
        this.ageText = ageText;
        this.contentContainer = contentContainer;
        this.scrollView = scrollView;
        this.sectionBinding = sectionBinding;
        if (this.sectionBinding != null) {
            setContainedBinding(this.sectionBinding);
        }
        this.sectionContainer = sectionContainer;
        this.detailsBinding = detailsBinding;
        if (this.detailsBinding != null) {
            setContainedBinding(this.detailsBinding);
        }
        this.statsBinding = statsBinding;
        if (this.statsBinding != null) {
            setContainedBinding(this.statsBinding);
        }
        this.pagerBinding = pagerBinding;
        if (this.pagerBinding != null) {
            setContainedBinding(this.pagerBinding);
        }
        this.listBinding = listBinding;
        if (this.listBinding != null) {
            setContainedBinding(this.listBinding);
        }
        this.footerBinding = footerBinding;
        if (this.footerBinding != null) {
            setContainedBinding(this.footerBinding);
        }
        this.avatarImage = avatarImage;
        this.badgeText = badgeText;
        this.refreshLayout = refreshLayout;
        this.loadingBinding = loadingBinding;
        if (this.loadingBinding != null) {
            setContainedBinding(this.loadingBinding);
        }
        this.countText = countText;
        this.statusText = statusText;
    }

    public abstract void setUser(User user);


    public abstract void setViewModel(ProfileModel viewModel);

}
