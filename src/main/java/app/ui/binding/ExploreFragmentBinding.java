/*
 * Declares the explore screen's binding: the views it exposes, three adapter slots and a bind
 * entry point for the fragment_explore layout. The constructor stores the views the screen uses
 * and registers the included list-content binding as a contained binding, so that binding's rebind
 * requests go through this one. Parameters such as the brand parent, the titles and the top color
 * view are accepted but not kept. Subclasses implement the three adapter setters, and each getter
 * returns whatever was last stored in the matching m-prefixed field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.campaign.adapter.BrandListAdapter;
import app.campaign.adapter.CampaignListAdapter;
import app.campaign.adapter.TestimonialListAdapter;

import com.luxeva.popxo.pagerindicator.PageIndicator;
import com.telnonex.R;
import com.telnonex.customviews.FlatButton;
import com.telnonex.customviews.TitleWithSaprator;

public abstract class ExploreFragmentBinding extends ViewDataBinding {

    public final FlatButton followButton;
    public final RecyclerView exploreList;
    public final PageIndicator pageIndicator;
    public final RecyclerView testimonialList;
    public final TextView titleView;
    public final RecyclerView campaignList;
    public final ListContentBinding listContentBinding;
    public final NestedScrollView scrollView;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * These fields are read by the subclass's executeBindings; a direct write is not rebound until
     * some other change sets the matching flag, while the setters set it themselves.
     */
    public TestimonialListAdapter mCampaignAdapter;
    public BrandListAdapter mExploreAdapter;
    public CampaignListAdapter mTestimonialAdapter;

    public ExploreFragmentBinding(Object obj, View view, int i, LinearLayout brandParent, FlatButton followButton, RecyclerView exploreList, PageIndicator pageIndicator, RecyclerView testimonialList, TitleWithSaprator exploreCampaignTitle, LinearLayout exploreCard, TextView titleView, RecyclerView campaignList, TitleWithSaprator exploreTestimonialTitle, ListContentBinding listContentBinding, NestedScrollView scrollView, ProgressBar progressBar, SwipeRefreshLayout refreshLayout, View topColorView) {
        super(obj, view, i);
        this.followButton = followButton;
        this.exploreList = exploreList;
        this.pageIndicator = pageIndicator;
        this.testimonialList = testimonialList;
        this.titleView = titleView;
        this.campaignList = campaignList;
        this.listContentBinding = listContentBinding;
        // The null check allows construction without the included layout; a contained binding is
        // registered only when one is present.
        if (listContentBinding != null) {
            setContainedBinding(listContentBinding);
        }
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
    }


    public static ExploreFragmentBinding bind(View view) {
        // Uses the default DataBindingComponent and the fragment_explore layout id to obtain the
        // binding for an already inflated view.
        return (ExploreFragmentBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_explore);
    }

    public TestimonialListAdapter getCampaignAdapter() {
        return mCampaignAdapter;
    }

    public BrandListAdapter getExploreAdapter() {
        return mExploreAdapter;
    }

    public CampaignListAdapter getTestimonialAdapter() {
        return mTestimonialAdapter;
    }

    /**
     * Implementations store the adapter, mark it dirty and request a rebind so that it reaches its
     * RecyclerView.
     */
    public abstract void setCampaignAdapter(TestimonialListAdapter campaignAdapter);
    public abstract void setExploreAdapter(BrandListAdapter exploreAdapter);
    public abstract void setTestimonialAdapter(CampaignListAdapter testimonialAdapter);

}
