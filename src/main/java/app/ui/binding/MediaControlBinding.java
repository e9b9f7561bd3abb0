/*
 * Shows one RatesCardItem.DataItem as two texts inside a LinearLayout: the screen name in the
 * first and the value in the second. setVariable and setItem both store the item, set bit 0 and
 * request a rebind. executeBindings then snapshots and clears the flags under the lock and writes
 * both texts when bit 0 or bit 1 is set.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import api.model.RatesCardItem;

public class MediaControlBinding extends ItemBindingBase {
    public final LinearLayout mboundView0;
    public final TextView mboundView1;
    public final TextView mboundView2;

    public MediaControlBinding(DataBindingComponent bindingComponent, View root) {
        // No id table is passed, so all three slots come from the views' binding tags, which are
        // cleared below once mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private MediaControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (55 == variableId) {
            // A value that is not a RatesCardItem.DataItem throws ClassCastException; null is
            // accepted and later sets both texts to null.
            setItem((RatesCardItem.DataItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(RatesCardItem.DataItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed in one synchronized block, so a setItem that arrives
        // during the pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once into a local, so both texts come from the same object even if
        // setItem runs meanwhile.
        RatesCardItem.DataItem item = mItem;
        java.lang.String itemValue = null;
        java.lang.String itemScreenName = null;

        // The mask 0x3 combines bit 0, a new item, and bit 1, a full rebind. After construction
        // the flags are 0x2, so both texts are still written; after a setItem they become 0x3.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    itemValue = item.getValue();
                    itemScreenName = item.getScreenName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemScreenName);
            TextViewBindingAdapter.setText(this.mboundView2, itemValue);
        }
    }
    // bit 0: item changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
