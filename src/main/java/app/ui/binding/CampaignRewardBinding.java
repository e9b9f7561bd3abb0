/*
 * Feeds one CampaignsItem, given through setVariable with id 12, into views held by RewardBinding
 * plus this class's own dateText. The private constructor splits the ten-slot array from
 * mapBindings between the superclass and the root and dateText fields, then invalidateAll
 * schedules the first pass. setVariable ORs in bit 0x1 and invalidateAll writes 0x2.
 * executeBindings treats either bit as a reason to read all five item values and push every one of
 * them, so there is no per-field change tracking.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import api.model.BaseResponse2;
import api.model.CampaignsItem;

import com.telnonex.R;
import com.telnonex.customviews.FlatButton;
import com.telnonex.customviews.RewardView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds one campaign reward row from a CampaignsItem. Four text views and an avatar image are
 * filled.
 */
public class CampaignRewardBinding extends RewardBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 9 come from this id table; the slots below 6 are located by mapBindings
        // without an entry here.
        sViewsWithIds.put(R.id.cam_date, 6);
        sViewsWithIds.put(R.id.reward_banner, 7);
        sViewsWithIds.put(R.id.campaign_progress_img, 8);
        sViewsWithIds.put(R.id.viewbtn, 9);
    }

    // pending change bits; starts fully set so the first pass binds everything
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout root;
    public final TextView dateText;

    public CampaignRewardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    /**
     * The argument order must match RewardBinding's constructor. A wrong index either fails the
     * cast at inflation or, if the types agree, sends data to a different view.
     */
    private CampaignRewardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (CircleImageView) bindings[1],
                (ImageView) bindings[8],
                (TextView) bindings[2],
                (RewardView) bindings[7],
                (FlatButton) bindings[9]);

        this.titleText.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        this.avatarImage.setTag((Object)null);
        this.valueText.setTag((Object)null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object)null);
        // Slot 5 is kept by this class rather than the superclass, and it receives the completion
        // status text during binding.
        this.dateText = (TextView) bindings[5];
        this.dateText.setTag((Object)null);
        setRootTag(root);
        // Overwrites the initial bits with 0x2 and requests the first pass, so the views are
        // filled (with nulls) even before an item is set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        CampaignsItem rewardState = this.rewardState;

        String rewardStateValue = null;
        String rewardStateTitle = null;
        String rewardStateDateText = null;
        String rewardStateStatus = null;
        String rewardStateImgUrl = null;
        // Example: a pass after setVariable sees 0x1, and 0x1 & 0x3 = 1, so all five views are
        // rewritten together.
        long flag3 = dirtyFlags & 0x3;

        if (flag3 != 0) {
            // A null item leaves all five values null, and those nulls are still pushed to the
            // views below.
            if (rewardState != null) {
                rewardStateValue = rewardState.getCompletionStatusText();
                rewardStateTitle = rewardState.getTitle();
                rewardStateDateText = rewardState.getDate();
                rewardStateStatus = rewardState.getCampaignStatus();
                rewardStateImgUrl = rewardState.getUrl();
            }
        }

        if (flag3 != 0) {
            // Values are placed by this code, not by view name: the date goes to titleText, the
            // title to subtitleText, the campaign status to valueText and the completion status
            // text to dateText.
            TextViewBindingAdapter.setText(this.titleText, rewardStateDateText);
            TextViewBindingAdapter.setText(this.subtitleText, rewardStateTitle);
            // The image URL and the avatar view are handed to
            // BaseResponse2.ResponseData.loadImage. When the item is null, the URL passed is null.
            BaseResponse2.ResponseData.loadImage(this.avatarImage, rewardStateImgUrl);
            TextViewBindingAdapter.setText(this.valueText, rewardStateStatus);
            TextViewBindingAdapter.setText(this.dateText, rewardStateValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 12 is accepted. Other ids return false without touching rewardState or
        // the bits.
        if (12 == variableId) {
            this.rewardState = (CampaignsItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(12);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
