/*
 * Declares the view references and three data variables for a campaign screen with a scroll view,
 * a swipe refresh, a list, action buttons and two included bindings. The constructor stores most
 * views as fields and registers each non-null included binding as contained by this one. The
 * getters return the variable fields. The setters are abstract, so each concrete binding decides
 * how a new value marks dirty state and schedules a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnonex.customviews.RewardView;

import api.model.Campaign;
import app.account.CampaignViewModel;
import app.campaign.adapter.DeliverableAdapter2;

public abstract class FragmentBaseBinding extends ViewDataBinding {

  public final Button actionButton;
    /**
     * The variable fields are not final and start null; this class never assigns them and only
     * reads them in its getters.
     */
    public DeliverableAdapter2 mCourseModel;
  public final LinearLayout contentLayout;
  public final RewardView rewardView;
  public final CardItemBinding headerBinding;
  public final RecyclerView recyclerView;
  public final TextView titleText;
    public Campaign mProfileModel;
  public final NestedScrollView scrollView;
  public final Button secondaryButton;
  public final TextView subtitleText;
  public final LinearLayout footerLayout;
    public CampaignViewModel mConnectModel;
  public final SwipeRefreshLayout swipeRefresh;
  public final TextView emptyText;
  public final TextView hintText;
  public final NestedItemBinding footerBinding;
  public final TextView countText;


    /**
     * sponsorText and statusText are accepted but not stored. The argument order differs from the
     * field order, so subclasses must pass views by position exactly as listed here.
     */
    public FragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , LinearLayout contentLayout
        , RewardView rewardView
        , CardItemBinding headerBinding
        , RecyclerView recyclerView
        , TextView titleText
        , TextView sponsorText
        , NestedScrollView scrollView
        , Button secondaryButton
        , TextView subtitleText
        , TextView statusText
        , LinearLayout footerLayout
        , SwipeRefreshLayout swipeRefresh
        , TextView emptyText
        , TextView hintText
        , NestedItemBinding footerBinding
        , TextView countText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.rewardView = rewardView;
        this.headerBinding = headerBinding;
        // included bindings point back to their container
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.swipeRefresh = swipeRefresh;
        this.emptyText = emptyText;
        this.hintText = hintText;
        this.footerBinding = footerBinding;
        // Registered the same way as the header; a null footer is stored as null and not
        // registered.
        if (footerBinding != null) {
            setContainedBinding(footerBinding);
        }
        this.countText = countText;
    }

    /**
     * Returns the adapter last assigned to mCourseModel, or null if none was ever assigned.
     */
    public DeliverableAdapter2 getCourseModel() {
        return mCourseModel;
    }

    public abstract void setCourseModel(DeliverableAdapter2 CourseModel);

    public Campaign getProfileModel() {
        return mProfileModel;
    }

    public abstract void setProfileModel(Campaign ProfileModel);

    public CampaignViewModel getConnectModel() {
        return mConnectModel;
    }

    public abstract void setConnectModel(CampaignViewModel ConnectModel);

}
