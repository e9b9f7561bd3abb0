/*
 * Binds the personal details layout: a list and an edit button. An adapter given through
 * setViewModel, or setVariable with id 47, is stored in mViewModel and set on the RecyclerView at
 * the next executeBindings. Bit 0x1 marks a new adapter and bit 0x2, set by invalidateAll, a full
 * rebind. The constructor calls invalidateAll, so the first pass always applies whatever adapter
 * is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.PersonalDetailsAdapter;

import com.telnonex.R;
import com.telnonex.customviews.FlatButton;

public class PersonalDetailsBinding extends FlatButtonBindingBase {

    /**
     * Only the edit button is found by id, in slot 2; the list comes from slot 1 and the root from
     * slot 0.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * -1 until the constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.edit_personal_btn, 2);
    }

    public PersonalDetailsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private PersonalDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so no observable fields are tracked and onFieldChange returns
        // false.
        super(bindingComponent, root, 0, (FlatButton) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        // Copying and clearing together keeps a setViewModel that lands mid-bind dirty for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PersonalDetailsAdapter viewModel = this.mViewModel;

        // Either bit (mask 0x3) sets the adapter again; a null mViewModel passes null, which
        // leaves the list with no adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            recyclerView.setAdapter(viewModel);
        }
    }

    @Override
    public void setViewModel(PersonalDetailsAdapter adapter) {
        this.mViewModel = adapter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 47 is the variable id of the adapter
        notifyPropertyChanged(47);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the 0x2 full-rebind bit.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (47 == variableId) {
            setViewModel((PersonalDetailsAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
