/*
 * Binds the rewards dialog: a constraint-layout root with a tagged recycler view, plus a title and
 * a close button found by id. setItemAdapter stores a rewards adapter in the base field, sets
 * dirty bit 0x1 and schedules a rebind. executeBindings then hands the stored adapter to the
 * recycler. It watches no fields and has no includes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telnonex.R;
import app.campaign.adapter.RewardsAdapter;

public class RewardsDialogBinding extends DialogMyRewardsBinding {
    public static final SparseIntArray VIEW_IDS;

    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final androidx.recyclerview.widget.RecyclerView mboundView1;

    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.title, 2);
        VIEW_IDS.put(R.id.closebtn, 3);
    }

    public RewardsDialogBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: root 0, recycler 1, title 2, close button 3; null means there are no
        // includes.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, VIEW_IDS));
    }
    private RewardsDialogBinding(
        DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The close button from slot 3 and the title from slot 2 go to the base constructor; no
        // fields are watched.
        super(bindingComponent, view, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is invalidate-all, and bit 0x1 belongs to the adapter.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 60 is handled; any other id returns false.
        if (60 == variableId) {
            setItemAdapter((RewardsAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setItemAdapter(@Nullable RewardsAdapter ItemAdapter) {
        this.adapter = ItemAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the base adapter field that setItemAdapter writes.
        RewardsAdapter itemAdapterAdapter = adapter;

        // 0x3 covers both the adapter bit and invalidate-all, so the first pass after construction
        // sets the adapter even while it is still null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setAdapter(itemAdapterAdapter);
        }
    }

    /* flag mapping
        flag 0 (0x1L): itemAdapter
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
