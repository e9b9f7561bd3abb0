/*
 * Binds a card whose title text follows a SocialConnectedProfiles model. setItemModel (or
 * setVariable with id 64) stores the model and sets dirty bit 0x1, and invalidateAll sets bit 0x2;
 * each then requests a rebind. executeBindings takes and clears the bits under the lock, then
 * writes the model's platform name into titleText when either bit is set. The icon and button are
 * located by id and handed to the parent class; only the title is written here.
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
import com.telnonex.customviews.FlatButton;

public class AddAccountBinding extends ButtonCardBinding {

    /**
     * Maps view ids to slots in the bindings array. Slots 2 and 3 are found by id; slot 0 (the
     * root) and slot 1 (the title) are located by their layout tags instead.
     */
    public static final SparseIntArray viewsWithIds;
    public final TextView titleText;
    /**
     * Pending-change bits: 0x1 means the model changed and 0x2 means a full rebind. The field
     * starts at -1 until the constructor's invalidateAll replaces it with 0x2. It is read and
     * written only under synchronized(this).
     */
    public long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.media_pt_icon, 2);
        viewsWithIds.put(R.id.addAccountBtn, 3);
    }

    public AddAccountBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the size of the bindings array: the root plus three views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    // bindings holds the views found in the layout, indexed as in viewsWithIds
    private AddAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FlatButton) bindings[3]
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
        );
        this.titleText = (TextView) bindings[1];
        // Clears the layout tags these two views were located by, once they have been mapped.
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bit 0x2 alone forces every binding on the next
            // executeBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 64 is accepted; any other id returns false and changes nothing.
        if (64 == variableId) {
            setItemModel((SocialConnectedProfiles) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemModel(SocialConnectedProfiles state) {
        // The model is stored before the bit is set, so the rebind requested below reads the new
        // value.
        this.itemModel = state;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        // requestRebind schedules executeBindings rather than running it immediately.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy then clear under the lock, so a setter called during the pass sets fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SocialConnectedProfiles state = this.itemModel;
        String stateTitle = null;
        // Mask 0x3 covers both bits. After construction the flags are 0x2, and 0x2 & 0x3 = 2, so
        // the title is written even with no model and is set to null. A null model likewise leaves
        // stateTitle null.
        if ((dirtyFlags & 0x3L) != 0 && state != null) {
            stateTitle = state.getPlatformName();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, stateTitle);
        }
    }
}
