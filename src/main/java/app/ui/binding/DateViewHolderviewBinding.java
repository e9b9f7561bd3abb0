/*
 * Concrete binding for a date row: it finds the root constraint layout and the date text view in
 * the inflated tree and then marks itself dirty. It binds no data, so executeBindings() only
 * clears the dirty flags that invalidateAll() sets.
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

public class DateViewHolderviewBinding extends DateBaseBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Maps the date view's id to slot 1 of the array that mapBindings() fills; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.date, 1);
    }

    public DateViewHolderviewBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Two slots: the root and the date text view; this layout has no includes.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, sViewsWithIds));
    }

    private DateViewHolderviewBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (TextView) objArr[1]);
        // The flags start with every bit set; the invalidateAll() call below replaces them with
        // bit 2.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        // The root's layout tag is cleared once the view is captured, which leaves the tag free
        // for other use.
        constraintLayout.setTag(null);
        // Storing this object under the library's dataBinding tag lets
        // DataBindingUtil.getBinding() find it from the root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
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
            this.mDirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // Only id 28 is accepted, and the value passed with it is not stored.
        if (28 != variableId) {
            return false;
        }
        return true;
    }
}
