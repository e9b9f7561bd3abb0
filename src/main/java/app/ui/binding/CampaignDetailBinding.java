/*
 * Binds the campaign detail screen: a Campaign supplies four date and title strings, an adapter
 * fills the list, and a CampaignViewModel receives accept or reject clicks. Setters and
 * nested-binding callbacks only record work as bits in dirtyFlags and schedule a rebind;
 * executeBindings later takes and clears those bits, updates just the views whose bits are set,
 * then runs the two nested bindings.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnonex.R;
import com.telnonex.customviews.RewardView;

import api.model.Campaign;
import app.account.CampaignViewModel;
import app.campaign.adapter.DeliverableAdapter2;
import app.ui.generated.callback.OnClickListener;

public class CampaignDetailBinding extends FragmentBaseBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(19);
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Two included layouts: the view at binding index 0 hosts toolbar_gradient, whose binding
        // lands at index 9, and the view at index 1 hosts campaign_indicator, whose binding lands
        // at index 10.
        includes.setIncludes(0, new String[]{"toolbar_gradient"}, new int[]{9}, new int[]{R.layout.toolbar_gradient});
        includes.setIncludes(1, new String[]{"campaign_indicator"}, new int[]{10}, new int[]{R.layout.campaign_indicator});
        // Views with ids but no binding expressions take slots 11 through 18 of the 19-element
        // array.
        sViewsWithIds.put(R.id.swipeView, 11);
        sViewsWithIds.put(R.id.mainParent, 12);
        sViewsWithIds.put(R.id.subparent, 13);
        sViewsWithIds.put(R.id.viewdetailsbtn, 14);
        sViewsWithIds.put(R.id.startdatetitle, 15);
        sViewsWithIds.put(R.id.enddatetitle, 16);
        sViewsWithIds.put(R.id.campaign_detail_reward, 17);
        sViewsWithIds.put(R.id.actionbtn_parent, 18);
    }

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Pending-work bits, read and written under synchronized(this): 1 header nested binding, 2
     * footer nested binding, 4 connect model, 8 profile model, 16 course model, 32 full rebind.
     * Starts with every bit set; the constructor's invalidateAll narrows it to 32.
     */
    public long dirtyFlags = -1L;

    public CampaignDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, sViewsWithIds));
    }

    // Receives the views mapped once by mapBindings
    private CampaignDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (Button) bindings[8],
                (LinearLayout) bindings[18],
                (RewardView) bindings[17],
                (CardItemBinding) bindings[10],
                (RecyclerView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[16],
                (NestedScrollView) bindings[12],
                (Button) bindings[7],
                (TextView) bindings[4],
                (TextView) bindings[15],
                (LinearLayout) bindings[13],
                (SwipeRefreshLayout) bindings[11],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (NestedItemBinding) bindings[9],
                (TextView) bindings[14]);
        // The tags on bound views only served as markers for mapBindings and are reset to null
        // once the views are resolved; afterwards the root is tagged with this binding so it can
        // be looked up from the view.
        this.actionButton.setTag(null);
        this.recyclerView.setTag(null);
        this.hintText.setTag(null);

        coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        rootLayout = (ConstraintLayout) bindings[1];
        rootLayout.setTag(null);

        this.secondaryButton.setTag(null);
        this.emptyText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Source ids 1 and 2 route both listeners back to onClick; they must exist before
        // invalidateAll, because the full-rebind pass is what attaches them.
        this.rejectClickListener = new OnClickListener(this, 1);
        this.acceptClickListener = new OnClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is a CardItemBinding mapped to dirty bit 1, and 1 a NestedItemBinding
        // mapped to bit 2; other ids report no change, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderBinding((CardItemBinding) object, fieldId);
            case 1:
                return onChangeFooterBinding((NestedItemBinding) object, fieldId);

        }
        return false;
    }

    private boolean onChangeHeaderBinding(CardItemBinding binding, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the bit and returns true, which asks for a rebind; other field
            // ids are ignored.
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFooterBinding(NestedItemBinding binding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    public final View.OnClickListener rejectClickListener;

    public final View.OnClickListener acceptClickListener;


    @Override
    public boolean hasPendingBindings() {
        // Pending when any own bit is set or either nested binding still has work.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (footerBinding.hasPendingBindings()) return true;
        if (headerBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces, rather than ORs, the flags with 32, the bit that every update block in
            // executeBindings tests, so the next pass refreshes all views; the nested bindings are
            // invalidated as well.
            this.dirtyFlags = 32;
        }
        footerBinding.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type throws ClassCastException.
        switch (variableId) {
            case 15:
                setProfileModel((Campaign) variable);
                break;
            case 13:
                setCourseModel((DeliverableAdapter2) variable);
                break;
            case 17:
                setConnectModel((CampaignViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfileModel(@Nullable Campaign model) {
        // Each setter stores the model, sets its own bit under the lock, notifies property
        // observers with the same id setVariable uses, then schedules a rebind; here bit 8 drives
        // the four text views and bit 16 in the next setter drives the list adapter.
        this.mProfileModel = model;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setCourseModel(@Nullable DeliverableAdapter2 model) {
        this.mCourseModel = model;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setConnectModel(@Nullable CampaignViewModel model) {
        // Bit 4 is tested by no block in executeBindings; the connect model is read only when a
        // button is clicked.
        this.mConnectModel = model;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Take and clear under the lock so a setter that runs during this pass sets fresh bits and
        // triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Campaign profileModel = this.mProfileModel;
        DeliverableAdapter2 courseModel = this.mCourseModel;
        String endDate = null;
        String startDate = null;
        String title = null;
        String titleForBrand = null;

        // 40 is bit 8 or 32. Example: after setProfileModel alone the snapshot is 8; 8 & 40 = 8
        // reads the strings, while 8 & 48 and 8 & 32 are 0, leaving adapter and listeners
        // untouched. A null model leaves all four strings null.
        if ((dirtyFlags & 40L) != 0L) {
            if (profileModel != null) {
                endDate = profileModel.getEndDate();
                titleForBrand = profileModel.getTitleForBrand();
                title = profileModel.getTitle();
                startDate = profileModel.getStartDate();
            }

        }

        // Listeners change only on a full rebind, since they depend on no model.
        if ((dirtyFlags & 32L) != 0L) {
            this.actionButton.setOnClickListener(acceptClickListener);
            this.secondaryButton.setOnClickListener(rejectClickListener);

        }

        // 48 is bit 16 or 32; a null course model detaches the adapter.
        if ((dirtyFlags & 48L) != 0L) {
            this.recyclerView.setAdapter(courseModel);
        }

        if ((dirtyFlags & 40L) != 0L) {
            // End date goes to titleText, start date to subtitleText, brand title to emptyText and
            // campaign title to hintText; null strings blank the views.
            TextViewBindingAdapter.setText(titleText, endDate);
            TextViewBindingAdapter.setText(subtitleText, startDate);
            TextViewBindingAdapter.setText(emptyText, titleForBrand);
            TextViewBindingAdapter.setText(hintText, title);
        }

        // Nested bindings run after this binding's own views, each doing work only if it has
        // pending bindings.
        executeBindingsOn(footerBinding);
        executeBindingsOn(headerBinding);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    public final void onClick(int sourceId, View callbackArg0) {

        // Source 1 comes from rejectClickListener on secondaryButton and 2 from
        // acceptClickListener on actionButton; each posts a status for the current campaign id.
        switch (sourceId) {
            case 1:
                CampaignViewModel connectModel = this.mConnectModel;
                Campaign profileModel = this.mProfileModel;
                boolean dynamicLabel = false;

                // The chained assignments amount to requiring both models to be non-null; if
                // either is missing the click does nothing.
                if ((dynamicLabel = connectModel != null ? true : dynamicLabel) && (dynamicLabel = profileModel != null ? true : dynamicLabel)) {
                    connectModel.updateCampaignStatus(profileModel.getId(), "rejected");
                }
                break;
            case 2:
                CampaignViewModel connectModel2 = this.mConnectModel;
                Campaign profileModel2 = this.mProfileModel;
                boolean dynamicLabel2 = false;

                if ((dynamicLabel2 = connectModel2 != null ? true : dynamicLabel2) && (dynamicLabel2 = profileModel2 != null ? true : dynamicLabel2)) {
                    connectModel2.updateCampaignStatus(profileModel2.getId(), "accepted");
                }
                break;
        }
    }
}
