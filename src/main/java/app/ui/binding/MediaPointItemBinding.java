/*
 * Shows a SocialConnectedProfiles entry as three texts (reach count, platform name and profile
 * name) beside an icon that is mapped but not bound. setCallback stores the profile in mViewState
 * and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings consumes the mask and, if
 * either bit was set, writes all three texts together. There are no observed fields or includes,
 * so the mask alone decides whether work is pending.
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

import api.model.SocialConnectedProfiles;
import com.telnonex.R;

public class MediaPointItemBinding extends IconTextBinding {

    public final ConstraintLayout rootLayout;

    public final TextView titleView;
    /**
     * The constructor sets this to all ones, and its invalidateAll then replaces it with 2.
     */
    public long dirtyFlags;
    public static final SparseIntArray sViewsWithIds;

    static {
       SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the icon, in slot 4, is found by id; slots 0 to 3 come from binding tags.
        sparseIntArray.put(R.id.media_pt_icon, 4);
    }

    public MediaPointItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MediaPointItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes titleText, slot 4 the icon and slot 2 subtitleText. Slot 1 is kept in
        // this class as titleView.
        super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        String name;
        String platformName;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SocialConnectedProfiles socialConnectedProfiles = this.mViewState;
        // Declared null up front so the reach count stays null on the fallback branch along with
        // the other two texts.
        String reachCount = null;
        // Mask 3 covers bit 1 (new profile) and bit 2 (full invalidation). After setCallback(null)
        // bit 1 is set but the profile is null, so all three views are emptied.
        if ((dirty & 3) == 0 || socialConnectedProfiles == null) {
            name = null;
            platformName = null;
        } else {
            reachCount = socialConnectedProfiles.getReachCount();
            platformName = socialConnectedProfiles.getPlatformName();
            name = socialConnectedProfiles.getName();
        }
        if ((dirty & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, reachCount);
            TextViewBindingAdapter.setText(this.titleView, platformName);
            TextViewBindingAdapter.setText(this.subtitleText, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 64 is accepted, and its value must be a SocialConnectedProfiles or the cast
        // fails.
        if (64 != variableId) {
            return false;
        }
        setCallback((SocialConnectedProfiles) variable);
        return true;
    }

    @Override
    public void setCallback(SocialConnectedProfiles variable) {
        this.mViewState = variable;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
}
