/*
 * Shows the title of a MyRewardsItem in a TextView. setTitle stores the item and marks bit 1, and
 * invalidateAll marks bit 2. executeBindings snapshots and clears the flags under the lock, reads
 * the title only when a bit is set, then writes it to descriptionView. The view found by the des
 * id goes to the superclass, while descriptionView is the view at slot 1.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

import api.model.MyRewardsItem;

public class DescriptionBinding extends TitleTextBinding {
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;
    public final TextView descriptionView;

    public DescriptionBinding(DataBindingComponent bindingComponent, View base) {
        // Three slots: the root at 0, descriptionView at 1, and the des view at 2 through
        // sViewsWithIds.
        this(bindingComponent, base, ViewDataBinding.mapBindings(bindingComponent, base, 3, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private DescriptionBinding(DataBindingComponent bindingComponent, View base, Object[] bindings) {
        super(bindingComponent, base, 0,
                (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionView = (TextView) bindings[1];
        this.descriptionView.setTag(null);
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
        MyRewardsItem myRewardsItem = this.mTitle;
        // Stays null when no item is set, and that null is what reaches setText.
        String title = null;
        // Example: the first pass after construction has flags 2, which passes the 3 mask, so the
        // text is written even if no item was ever given.
        if ((dirtyFlags & 3L) != 0L) {
            if (myRewardsItem != null) {
                title = myRewardsItem.getTitle();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionView, title);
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
        // Only variable id 59 is accepted; other ids return false.
        if (59 == variableId) {
            setTitle((MyRewardsItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(MyRewardsItem Title) {
        this.mTitle = Title;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.des, 2);
    }
}
