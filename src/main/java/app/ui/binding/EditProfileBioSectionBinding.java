/*
 * Concrete binding for the edit-profile bio section: it finds the root constraint layout, the edit
 * button and the bio text view in the inflated tree and hands the two views to the base class. It
 * binds no data; invalidateAll() marks it pending and executeBindings() only clears that mark.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;
import com.telnonex.customviews.FlatButton;

public class EditProfileBioSectionBinding extends BioSectionBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll() narrows it to bit 1.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The edit button goes to slot 1 and the bio text to slot 2. The constructor casts those
        // exact slots, so the ids and indices must stay paired.
        sparseIntArray.put(R.id.edit_bio_btn, 1);
        sViewsWithIds.put(R.id.biotv, 2);
    }

    public EditProfileBioSectionBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Three slots: the root, the edit button and the bio text; this layout has no includes.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    private EditProfileBioSectionBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The base class takes the text view first and the button second, hence slot 2 is passed
        // before slot 1.
        super(dataBindingComponent, view, 0, (TextView) objArr[2], (FlatButton) objArr[1]);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        // Lets DataBindingUtil.getBinding() find this binding from the root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is all a pass does, which ends the pending state.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks the binding as pending until executeBindings() runs.
            this.mDirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No fields are observed, so no change is handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        return true;
    }
}
