/*
 * Binds an item layout whose subtitle shows the text of a CampaignDetailModel. setItem stores the
 * model, marks bit 1 and schedules a rebind; executeBindings takes and clears the bits and, when
 * the item bit or the full-rebind bit is set, copies the model's text into subtitleText.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

import api.model.CampaignDetailModel;

public class ItemInfoBindingImpl extends ItemInfoBinding{

    /**
     * Bits under synchronized(this): 1 item set, 2 full rebind; starts all set and invalidateAll
     * replaces it with 2.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final ConstraintLayout rootLayout;


    public final static SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.guidelines, 2);
    }

    public ItemInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root, 1 the subtitle found by its binding tag, 2 the view with id
        // guidelines.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private ItemInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                 TextView.class.cast(bindings[2]),
                 TextView.class.cast(bindings[1])
         );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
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
        // Only variable 25 is accepted; a value of another type throws ClassCastException.
        if (25 == variableId) {
            setItem((CampaignDetailModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable CampaignDetailModel Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }

        // Observers of this binding are notified under the same id 25 that setVariable uses.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CampaignDetailModel Item = this.item;


        String stringName = null;

        // 0x3 is bit 1 or 2. Example: setItem gives snapshot 1, 1 & 3 = 1, so getText is read; a
        // null item leaves the string null and blanks the subtitle.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Item != null) {
                stringName = Item.getText();
            }
        }
         if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(subtitleText,stringName);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

}
