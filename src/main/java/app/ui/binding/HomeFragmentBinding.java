/*
 * Holds references to the home fragment's views, one included binding for the toolbar area and a
 * CampaignAdapter variable, and binds an inflated fragment_home view. The constructor keeps nine
 * of the fifteen arguments it receives. When the toolbar binding is present, it is registered as
 * contained by this binding. The adapter is read through getHomeModel and written only through the
 * abstract setHomeModel, so the concrete subclass handles dirty tracking.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnonex.R;
import com.telnonex.customviews.FlatButton;

import de.hdodenhof.circleimageview.CircleImageView;
import app.campaign.adapter.CampaignAdapter;

public abstract class HomeFragmentBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;
  public final EmptyStateBinding toolbarBinding;
  public final FlatButton followButton;
  public final TextView titleText;
  public final CircleImageView avatarImage;
    /**
     * Starts null; this class only reads it in getHomeModel.
     */
    public CampaignAdapter mHomeModel;
  public final NestedScrollView scrollView;
  public final SwipeRefreshLayout swipeRefresh;
  public final RecyclerView postList;
  public final TextView emptyText;


    /**
     * navHostFragment, descriptionText, headerLayout, homeLogo, supertoolbar and footerText are
     * accepted but not kept as fields.
     */
    public HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , EmptyStateBinding toolbarBinding
        , FragmentContainerView navHostFragment
        , TextView descriptionText
        , FlatButton followButton
        , TextView titleText
        , ConstraintLayout headerLayout
        , CircleImageView avatarImage
        , ImageView homeLogo
        , ConstraintLayout supertoolbar
        , TextView footerText
        , NestedScrollView scrollView
        , SwipeRefreshLayout swipeRefresh
        , RecyclerView postList
        , TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
        // the included toolbar points back to its container
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        this.followButton = followButton;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.postList = postList;
        this.emptyText = emptyText;
    }

    public CampaignAdapter getHomeModel() {
        return mHomeModel;
    }

    public abstract void setHomeModel(CampaignAdapter HomeModel);

    /**
     * The cast assumes the binding registered for fragment_home extends this class.
     */
    public static HomeFragmentBinding bindLayout(View rootView) {
        return (HomeFragmentBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), rootView, R.layout.fragment_home);
    }

}
