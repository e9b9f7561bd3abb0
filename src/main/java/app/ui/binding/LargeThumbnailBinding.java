/*
 * Shows a LatestCampaignsItem's title in titleText and hands the large image and the circular
 * thumbnail to the superclass. setAvatar stores the item and marks bit 1, and invalidateAll marks
 * bit 2. executeBindings clears the flags under the lock and writes the title when either bit was
 * set.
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

import com.telnonex.R;

import de.hdodenhof.circleimageview.CircleImageView;
import api.model.LatestCampaignsItem;

public class LargeThumbnailBinding extends AvatarBinding {
    public static final SparseIntArray sViewsWithIds;
    public final TextView titleText;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public LargeThumbnailBinding(DataBindingComponent bindingComponent, View base) {
        // Four slots: the root at 0, titleText at 1, and largeImage and thumnail at 2 and 3
        // through sViewsWithIds.
        this(bindingComponent, base, ViewDataBinding.mapBindings(bindingComponent, base, 4, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private LargeThumbnailBinding(DataBindingComponent bindingComponent, View base, Object[] bindings) {
        super(bindingComponent, base, 0,
                (ImageView) bindings[2],
                (CircleImageView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        // Only the root and titleText have their tags cleared; the two images are located by id.
        this.titleText.setTag(null);
        base.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LatestCampaignsItem latestCampaignsItem = this.mAvatar;
        // Null when no item is set, and passed to setText as null.
        String title = null;
        if ((dirtyFlags & 3L) != 0L) {
            if (latestCampaignsItem != null) {
                title = latestCampaignsItem.getTitle();
            }
        }
        // Example: a fresh binding has flags 2 and setAvatar raises them to 3; the next pass
        // matches the mask, shows the item's title and resets the flags to 0.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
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
        boolean variableSet = true;
        // Only variable id 43 is handled; other ids return false.
        if (43 == variableId) {
            setAvatar((LatestCampaignsItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAvatar(LatestCampaignsItem Avatar) {
        this.mAvatar = Avatar;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Tells observers of this binding that variable 43 changed before the rebind is scheduled.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.largeImage, 2);
        sViewsWithIds.put(R.id.thumnail, 3);
    }
}
