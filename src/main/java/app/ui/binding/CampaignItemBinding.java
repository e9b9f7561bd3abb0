/*
 * Binds an ExploreCampaignItem to a campaign card: setVariable stores the model and marks it
 * dirty, and executeBindings later copies its icon, title and three abbreviated counts into views
 * inherited from UserCardBaseBinding. mDirtyFlags, read and written under synchronized(this), is
 * the state these methods share: bit 0 marks a model change and bit 1 a full rebind, which the
 * constructor requests so the first pass fills every view.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

import api.model.BaseResponse2;
import api.model.ExploreCampaignItem;
import de.hdodenhof.circleimageview.CircleImageView;

public class CampaignItemBinding extends UserCardBaseBinding {

    /**
     * Views with no bound expressions are found by id at slots 6 to 10; slot 0 is the root and
     * slots 1 to 5 are the bound views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.stats, 6);
        sViewsWithIds.put(R.id.img1, 7);
        sViewsWithIds.put(R.id.img2, 8);
        sViewsWithIds.put(R.id.img3, 9);
        sViewsWithIds.put(R.id.campaign_status, 10);
    }

    public final ConstraintLayout rootLayout;

    public CampaignItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private CampaignItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow UserCardBaseBinding's parameter order, not slot order; a view of
        // another type at any slot throws ClassCastException here.
        super(bindingComponent, root, 0, (TextView) bindings[10], (CircleImageView) bindings[1], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (ConstraintLayout) bindings[6], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to find the bound views; the root tag set below lets
        // the binding be looked up from its view.
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.detailText.setTag(null);
        this.timeText.setTag(null);
        this.badgeText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 30 is accepted; any other id returns false and leaves mModel as it was.
        switch(variableId) {
        case 30 :
            this.mModel = (ExploreCampaignItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(30);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a model set during this pass sets a
            // fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String modelImpressions = null;
        java.lang.String abbreviateCountModelPosts = null;
        java.lang.String modelLikes = null;
        java.lang.String modelTitle = null;
        java.lang.String modelPosts = null;
        ExploreCampaignItem model = this.mModel;
        java.lang.String abbreviateCountModelLikes = null;
        java.lang.String modelIconUrl = null;
        java.lang.String abbreviateCountModelImpressions = null;

        // 0x3 covers the model bit and the invalidateAll bit. For example, flags are 0x2 after
        // construction and setVariable makes them 0x3, so one pass binds the new model. With a
        // null model every value stays null, and the views get null text and a null image URL.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                modelImpressions = model.getImpressions();
                modelLikes = model.getLikes();
                modelPosts = model.getPosts();
                modelIconUrl = model.getIconUrl();
                modelTitle = model.getTitle();
            }
            if (model != null) {
                abbreviateCountModelImpressions = model.abbreviateCount(modelImpressions);
                abbreviateCountModelLikes = model.abbreviateCount(modelLikes);
                abbreviateCountModelPosts = model.abbreviateCount(modelPosts);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BaseResponse2.ResponseData.loadImage(this.avatarImage, modelIconUrl);
            // Pairing of values to views: nameText gets the abbreviated impressions, detailText
            // the likes, timeText the posts and badgeText the title.
            TextViewBindingAdapter.setText(this.nameText, abbreviateCountModelImpressions);
            TextViewBindingAdapter.setText(this.detailText, abbreviateCountModelLikes);
            TextViewBindingAdapter.setText(this.timeText, abbreviateCountModelPosts);
            TextViewBindingAdapter.setText(this.badgeText, modelTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
