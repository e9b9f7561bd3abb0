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

/**
 * Base binding for the profile details screen with many includes and two variables.
 */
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
    public final LinearLayoutBinding sectionBinding;
    public final LinearLayout sectionContainer;
    public final RecyclerBinding detailsBinding;
    public final SectionListBinding statsBinding;
    public final PagerIndicatorBinding pagerBinding;
    public final ConstraintItemBinding listBinding;
    public final ListBinding footerBinding;
    public final CircleImageView avatarImage;
    public final TextView badgeText;
    public final SwipeRefreshLayout refreshLayout;
    public final ListItemBinding loadingBinding;
    public final TextView countText;
    public final TextView statusText;
    public User mUser;
    public ProfileModel mViewModel;

    /**
     * Barrier, spare views and spareLayout are accepted so the arguments keep layout order, but
     * they are not stored.
     */
    public ProfileDetailsBinding(Object bindingComponent, View root, int localFieldCount,
                                    TextItemBindingBase headerBinding, TextView titleText, LinearItemBaseBinding navToolbarBinding, Barrier barrier, FlatButton actionButton, TextView subtitleText,
                                    TextView nameText, TextView spareText1, ImageView spareImage1, TextView emailText, ConstraintLayout topContainer, ConstraintLayout bottomContainer,
                                    TextView dateText, ImageView spareImage2, TextView spareText2, TextView ageText, TextView spareText3, TextView spareText4,
                                    ConstraintLayout contentContainer, NestedScrollView scrollView, LinearLayoutBinding sectionBinding, LinearLayout sectionContainer, LinearLayout spareLayout,
                                    RecyclerBinding detailsBinding, SectionListBinding statsBinding, PagerIndicatorBinding pagerBinding, ConstraintItemBinding listBinding, ListBinding footerBinding, CircleImageView avatarImage, TextView badgeText, SwipeRefreshLayout refreshLayout,
                                    ImageView spareImage3, ListItemBinding loadingBinding, TextView countText, TextView statusText) {

        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        // Each include is linked back to this binding as its container; a null include is left
        // unlinked.
        if (this.headerBinding != null) {
            this.headerBinding.mContainingBinding = this;
        }
        this.titleText = titleText;
        this.navToolbarBinding = navToolbarBinding;
        if (this.navToolbarBinding != null) {
            this.navToolbarBinding.mContainingBinding = this;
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
            this.sectionBinding.mContainingBinding = this;
        }
        this.sectionContainer = sectionContainer;
        this.detailsBinding = detailsBinding;
        if (this.detailsBinding != null) {
            this.detailsBinding.mContainingBinding = this;
        }
        this.statsBinding = statsBinding;
        if (this.statsBinding != null) {
            this.statsBinding.mContainingBinding = this;
        }
        this.pagerBinding = pagerBinding;
        if (this.pagerBinding != null) {
            this.pagerBinding.mContainingBinding = this;
        }
        this.listBinding = listBinding;
        if (this.listBinding != null) {
            this.listBinding.mContainingBinding = this;
        }
        this.footerBinding = footerBinding;
        if (this.footerBinding != null) {
            this.footerBinding.mContainingBinding = this;
        }
        this.avatarImage = avatarImage;
        this.badgeText = badgeText;
        this.refreshLayout = refreshLayout;
        // Loading include is linked like the others; the other views are plain fields.
        this.loadingBinding = loadingBinding;
        if (this.loadingBinding != null) {
            this.loadingBinding.mContainingBinding = this;
        }
        this.countText = countText;
        this.statusText = statusText;
    }

    /**
     * Subclasses store the user and mark it for rebind.
     */
    public abstract void setUser(User user);


    public abstract void setViewModel(ProfileModel viewModel);

}
