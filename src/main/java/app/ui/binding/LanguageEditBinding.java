/*
 * Concrete binding for a language edit layout: a constraint root, a RecyclerView and a FlatButton
 * found by id, with a LanguageAdapter view model that becomes the list's adapter. setViewModel, or
 * setVariable with id 41, stores the adapter, sets bit 0x1 and requests a rebind. executeBindings
 * then copies and clears the flags and sets the adapter when the model bit or the
 * full-invalidation bit 0x2 is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonex.R;
import com.telnonex.customviews.FlatButton;
import app.campaign.adapter.LanguageAdapter;

public class LanguageEditBinding extends FlatButtonBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_language_btn, 2);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView languageList;
    public long dirtyFlags = -1L;

    public LanguageEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the tagged list at 1 and the button, found by id, at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LanguageEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (FlatButton) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.languageList = (RecyclerView) bindings[1];
        this.languageList.setTag(null);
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
        if (41 == variableId) {
            setViewModel((LanguageAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LanguageAdapter ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a bit set by a concurrent setViewModel from
        // being lost between the read and the reset.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LanguageAdapter viewModel = this.viewModel;
        // Example: after construction the flags are 0x2, and setViewModel makes them 0x3; 0x3 &
        // 0x3 is non-zero, so the adapter is set, while a later pass with nothing new sees 0 and
        // skips it. A null view model sets a null adapter.
        if ((dirtyFlags & 0x3L) != 0) {

            this.languageList.setAdapter(viewModel);
        }
    }

}
