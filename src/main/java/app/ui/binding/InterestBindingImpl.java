/*
 * Binds a layout with two lists, each fed a SuperPowerListAdapter: variable 19 goes to
 * recyclerView and variable 20 to itemList. Setters set one bit and schedule a rebind;
 * executeBindings takes and clears the bits and reassigns only the adapters whose own bit, or the
 * full-rebind bit, is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonex.R;
import com.telnonex.customviews.FlatButton;

import app.campaign.adapter.SuperPowerListAdapter;

public class InterestBindingImpl extends ItemListBinding {

    /**
     * Bits under synchronized(this): 1 top item, 2 bottom item, 4 full rebind. Starts all set;
     * invalidateAll replaces it with 4.
     */
    public long dirtyFlags = -1;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public final static SparseIntArray viewIds = new SparseIntArray();

    static {
        // Ids give indexes 3 to 5; indexes 1 and 2 are the two lists found by binding tags and 0
        // is the root, for six slots in all.
        viewIds.put(R.id.edit_interest_btn, 3);
        viewIds.put(R.id.interest, 4);
        viewIds.put(R.id.super_title, 5);
    }

    public InterestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private InterestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
         super(bindingComponent, root, 0,
                FlatButton.class.cast(bindings[3]),
                TextView.class.cast(bindings[4]),
                 RecyclerView.class.cast(bindings[1]),
                TextView.class.cast(bindings[5])
        );
        this.itemList.setTag(null);
        // The second list at index 2 is held here rather than by the base class; its tag and the
        // root's are cleared once resolved.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

         // Ids other than 19 and 20 return false; a value of the wrong type throws
         // ClassCastException.
         if (19 == variableId) {
            setTopItem((SuperPowerListAdapter) variable);
        }
        else if (20 == variableId) {
             setBottomItem((SuperPowerListAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTopItem(@Nullable SuperPowerListAdapter item) {
        this.mTopItem = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setBottomItem(@Nullable SuperPowerListAdapter item) {
        this.mBottomItem = item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SuperPowerListAdapter topItem = this.mTopItem;
        SuperPowerListAdapter bottomItem = this.mBottomItem;


        // 0x6 is bit 2 or 4 and 0x5 is bit 1 or 4. Example: setBottomItem alone gives snapshot 2,
        // so 2 & 6 = 2 updates itemList while 2 & 5 = 0 leaves recyclerView alone; after
        // invalidateAll, 4 matches both.
        if((dirtyFlags & 0x6L) != 0) {
            itemList.setAdapter(bottomItem);
        }
        if((dirtyFlags & 0x5L) != 0) {
            this.recyclerView.setAdapter(topItem);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
