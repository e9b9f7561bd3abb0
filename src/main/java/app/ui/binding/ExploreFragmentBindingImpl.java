/*
 * Binds the explore screen: three adapter variables are attached to three RecyclerViews, and an
 * included influencer layout in slot 5 receives each invalidate, lifecycle owner and rebind. Each
 * setter stores its adapter, raises its own dirty bit (0x2, 0x4 or 0x10), notifies its variable id
 * and requests a rebind. executeBindings copies and clears the flags under the lock, then sets
 * each adapter only when its bit or the full-invalidate bit 0x20 is present. setVariable maps ids
 * 68, 9 and 11 to the setters and accepts 73 without storing it.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account.InfluencerViewModel;
import app.campaign.adapter.BrandListAdapter;
import app.campaign.adapter.CampaignListAdapter;
import app.campaign.adapter.TestimonialListAdapter;

import com.luxeva.popxo.pagerindicator.PageIndicator;
import com.telnonex.R;
import com.telnonex.customviews.FlatButton;
import com.telnonex.customviews.TitleWithSaprator;

public class ExploreFragmentBindingImpl extends ExploreFragmentBinding  {

    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_ID_MAP;

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets it to
     * 0x20.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        // Sixteen slots: 0 the refresh layout, 1 the root constraint layout that hosts the
        // include, 2 to 4 the three lists, 5 the included binding, and 6 to 15 the views in
        // VIEW_ID_MAP.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(16);
        INCLUDED_LAYOUTS.setIncludes(1,
new String[]{"fragment_influencer"}, new int[]{5}, new int[]{R.layout.fragment_influencer});

        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.parentView, 6);
        VIEW_ID_MAP.put(R.id.top_color_view, 7);
        VIEW_ID_MAP.put(R.id.explore_card, 8);
        VIEW_ID_MAP.put(R.id.explore_name, 9);
        VIEW_ID_MAP.put(R.id.percentage_bar, 10);
        VIEW_ID_MAP.put(R.id.editprofilebtn, 11);
        VIEW_ID_MAP.put(R.id.explore_campaign_title, 12);
        VIEW_ID_MAP.put(R.id.explore_campaign_pageindicator, 13);
        VIEW_ID_MAP.put(R.id.brand_parent, 14);
        VIEW_ID_MAP.put(R.id.explore_testimonial_title, 15);
    }

    public ExploreFragmentBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    private ExploreFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
        // Slot order must match the base constructor's parameter order; for example slot 3 is
        // exploreList and slot 2 is testimonialList, so swapping them would attach adapters to the
        // wrong lists.
        super(bindingComponent, root, 1
                , (LinearLayout) boundViews[14]
                , (FlatButton) boundViews[11]
                , (RecyclerView) boundViews[3]
                , (PageIndicator) boundViews[13]
                , (RecyclerView) boundViews[2]
                , (TitleWithSaprator) boundViews[12]
                , (LinearLayout) boundViews[8]
                , (TextView) boundViews[9]
                , (RecyclerView) boundViews[4]
                , (TitleWithSaprator) boundViews[15]
                , (ListContentBinding) boundViews[5]
                , (NestedScrollView) boundViews[6]
                , (ProgressBar) boundViews[10]
                , (SwipeRefreshLayout) boundViews[0]
                , (View) boundViews[7]
        );
        this.exploreList.setTag(null);
        this.testimonialList.setTag(null);
        this.campaignList.setTag(null);
        this.rootLayout = (ConstraintLayout) boundViews[1];
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        // Storing the binding on the root under the dataBinding id lets the view be mapped back to
        // this binding later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of all three masks in executeBindings, so the first pass sets every
            // adapter, even a null one.
            dirtyFlags = 0x20L;
        }
        listContentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (listContentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each recognised id returns true; only an unknown id falls through to false.
        if (68 == variableId) {
            setCampaignAdapter((TestimonialListAdapter) variable);
        } else if(9 == variableId){
            setExploreAdapter((BrandListAdapter) variable);
        } else if (73 == variableId) {
            // accepted for this layout but not bound to any view
            InfluencerViewModel influencerState = (InfluencerViewModel) variable;
        }
        else if(11 == variableId){
            setTestimonialAdapter((CampaignListAdapter) variable);
        }
        else
            variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        listContentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeListContentTopBinding((ListContentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeListContentTopBinding(ListContentBinding ListContentBinding, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized (this) {
                // 0x1 is in none of the three masks, so a change of the included binding sets no
                // adapter again.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter called during this pass
        // leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TestimonialListAdapter campaignAdapter = this.mCampaignAdapter;
        BrandListAdapter exploreAdapter = this.mExploreAdapter;
        CampaignListAdapter testimonialAdapter = this.mTestimonialAdapter;

        // Mask 0x24 is the explore bit 0x4 plus full invalidate 0x20; for example flags 0x6, after
        // setCampaignAdapter and setExploreAdapter, match this mask and 0x22 but not 0x30.
        if ((dirtyFlags & 0x24L) != 0) {
            exploreList.setAdapter(exploreAdapter);
        }
        // 0x30 pairs setTestimonialAdapter's bit 0x10 with full invalidate; the
        // CampaignListAdapter stored by that setter goes into testimonialList.
        if ((dirtyFlags & 0x30L) != 0) {
            testimonialList.setAdapter(testimonialAdapter);
        }
        // 0x22 pairs setCampaignAdapter's bit 0x2 with full invalidate; the TestimonialListAdapter
        // stored by that setter goes into campaignList.
        if ((dirtyFlags & 0x22L) != 0) {
            campaignList.setAdapter(campaignAdapter);
        }
        // The included binding's pending pass runs after this binding's own lists are set.
        executeBindingsOn(listContentBinding);
    }

    @Override
    public void setCampaignAdapter(TestimonialListAdapter data) {
        // The field is stored before the bit is raised so the pass reads the new value;
        // notifyPropertyChanged(68) informs listeners and requestRebind schedules the pass.
        this.mCampaignAdapter = data;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setExploreAdapter(BrandListAdapter data) {
        // Same order as the campaign setter, with bit 0x4 and id 9.
        this.mExploreAdapter = data;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setTestimonialAdapter(CampaignListAdapter data) {
        // Same order again, with bit 0x10 and id 11.
        this.mTestimonialAdapter = data;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
}
