/*
 * Binds a TestimonialsItem to a quote card. setVariable stores the model and marks bit 0 dirty;
 * executeBindings reads the model's name, followers, description, username, icon URL and group,
 * builds two display strings, and writes six views inherited from TestimonialBinding. mDirtyFlags,
 * under synchronized(this), carries the state between these methods, and bit 1, set by
 * invalidateAll in the constructor, makes the first pass fill every view.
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
import api.model.TestimonialsItem;
import de.hdodenhof.circleimageview.CircleImageView;

public class QuotesBinding extends TestimonialBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The two quote images are found by id at slots 7 and 8; slots 1 to 6 are the bound views
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.qouts_top, 7);
        sViewsWithIds.put(R.id.qouts_bottom, 8);
    }

    public final ConstraintLayout rootLayout;

    public QuotesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private QuotesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow TestimonialBinding's parameter order, not slot order; each cast must
        // match the view type at that slot or construction throws ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (ImageView) bindings[7], (TextView) bindings[5], (TextView) bindings[4], (CircleImageView) bindings[6], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.avatarImage.setTag(null);
        this.infoText.setTag(null);
        this.countText.setTag(null);
        this.dateText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        // Id 69 is the only accepted variable; any other id returns false and leaves mModel
        // unchanged.
        case 69 :
            this.mModel = (TestimonialsItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(69);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a model set during this pass marks
            // a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String modelName = null;
        java.lang.String modelFollowers = null;
        java.lang.String followersText = null;
        java.lang.String modelDescription = null;
        java.lang.String modelUsername = null;
        java.lang.String modelIconUrl = null;
        TestimonialsItem model = this.mModel;
        java.lang.String modelGroup = null;
        java.lang.String usernameText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                modelName = model.getName();
                modelFollowers = model.getFollowers();
                modelDescription = model.getDescription();
                modelUsername = model.getUsername();
                modelIconUrl = model.getIconUrl();
                modelGroup = model.getGroup();
            }
            // Followers text is built in two steps: "12" becomes "12 ", then "12 " plus the
            // followers string resource, and a null followers value leaves followersText null.
            // Username gets a trailing " |", so "abc" becomes "abc |".
            java.lang.String followersWithSpace = modelFollowers != null ? modelFollowers.concat(" ") : null;
            usernameText = modelUsername != null ? modelUsername.concat(" |") : null;
            if (followersWithSpace != null) {
                // The resource is read through subtitleText's resources, so it follows that view's
                // current configuration.
                followersText = followersWithSpace.concat(this.subtitleText.getResources().getString(R.string.followers));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Pairing of values to views: titleText gets the description, subtitleText the
            // followers text, infoText the name, countText the group and dateText the username
            // text. With a null model every value is null.
            TextViewBindingAdapter.setText(this.titleText, modelDescription);
            TextViewBindingAdapter.setText(this.subtitleText, followersText);
            BaseResponse2.ResponseData.loadImage(this.avatarImage, modelIconUrl);
            TextViewBindingAdapter.setText(this.infoText, modelName);
            TextViewBindingAdapter.setText(this.countText, modelGroup);
            TextViewBindingAdapter.setText(this.dateText, usernameText);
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
