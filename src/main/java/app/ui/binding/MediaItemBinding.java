/*
 * Concrete binding for a connected social media profile row: it shows a SocialConnectedProfiles
 * item's reach count, platform name and name in three text views, while four more views are found
 * by id and left unbound. setItem, or setVariable with id 64, stores the item, sets bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x2. executeBindings copies and clears the flags under
 * the lock, reads the item's getters and writes the texts when either bit is set.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.telnonex.R;
import api.model.SocialConnectedProfiles;

public class MediaItemBinding extends ConnectPlatformBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: the root at 0, the bound text views at 1 to 3 found through their layout
        // tags, and ids mapped to 4 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.media_pt_icon, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.follow, 6);
        sViewsWithIds.put(R.id.changeBtn, 7);
    }

    @NonNull
    public final TextView titleText2;
    public long dirtyFlags = -1L;

    public MediaItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private MediaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[3],
                (android.widget.ImageView) bindings[4],
                (ConstraintLayout) bindings[0],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[2]);
        // Only the root and the three bound text views carry binding tags, so only they are reset
        // here.
        this.descriptionText.setTag(null);
        this.titleText2 = (android.widget.TextView) bindings[1];
        this.titleText2.setTag(null);
        this.rootLayout.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (64 == variableId) {
            setItem((SocialConnectedProfiles) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable SocialConnectedProfiles Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemreachCount = null;
        java.lang.String itemname = null;
        SocialConnectedProfiles item = this.item;
        java.lang.String itemplatformName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all three strings null, so the views are given null text and
                // do not keep their old values.
                if (item != null) {
                    // read item.reachCount
                    itemreachCount = item.getReachCount();
                    // read item.platformName
                    itemplatformName = item.getPlatformName();
                    // read item.name
                    itemname = item.getName();
                }
        }
        // Example: setItem with a non-null profile sets the flags to 0x1, and 0x1 & 0x3 is
        // non-zero, so the reach count goes to descriptionText, the platform name to titleText2
        // and the name to actionText.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionText, itemreachCount);
            TextViewBindingAdapter.setText(this.titleText2, itemplatformName);
            TextViewBindingAdapter.setText(this.actionText, itemname);
        }
    }

}
