/*
 * Binds a layout whose RecyclerView in slot 1 shows a ContactInfoAdapter given under variable id
 * 23, with the button in slot 2 mapped from the edit-contact id. Setting the adapter raises bit
 * 0x1, invalidateAll sets bit 0x2, and executeBindings clears both under the lock and attaches the
 * adapter when either was set. With no includes or observed fields, onFieldChange returns false
 * and hasPendingBindings checks only this binding's flags.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.ContactInfoAdapter;

import com.telnonex.R;
import com.telnonex.customviews.FlatButton;

public class FollowButtonBindingImpl extends FollowButtonBinding {

    public static final SparseIntArray VIEW_ID_MAP;

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets it to
     * 0x2.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.edit_contact_btn, 2);
    }

    public FollowButtonBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Three slots (root, list, button) and no include table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, VIEW_ID_MAP));
    }

    private FollowButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
        super(bindingComponent, root, 0
                , (FlatButton) boundViews[2]
        );
        // The root and list are kept here rather than in the base, whose constructor takes only
        // the button.
        this.rootLayout = (ConstraintLayout) boundViews[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) boundViews[1];
        this.recyclerView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 23 is taken; any other id returns false.
        if (23 == variableId) {
            setAdapter((ContactInfoAdapter) variable);
        } else
            variableSet = false;
        return variableSet;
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
        ContactInfoAdapter recyclerViewAdapter = this.adapter;

        // After invalidateAll alone the flags are 0x2, which matches 0x3, so the adapter is set on
        // the list even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            recyclerView.setAdapter(recyclerViewAdapter);
        }
    }

    @Override
    public void setAdapter(ContactInfoAdapter adapter) {
        // The adapter is stored before bit 0x1 is raised, so the scheduled pass reads the new
        // value.
        this.adapter = adapter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
}
