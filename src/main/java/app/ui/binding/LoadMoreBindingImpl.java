/*
 * Binds the load-more row, which takes no variables: the constructor resolves the progress bar and
 * text by id, hands them to the base class and schedules a first rebind, and each later pass only
 * clears the pending bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public class LoadMoreBindingImpl extends LoadMoreBinding {

    public final static SparseIntArray viewIds = new SparseIntArray();

    static {
        // Ids take indexes 1 and 2 and the root takes 0, giving the 3-slot array requested from
        // mapBindings.
        viewIds.put(R.id.prgrs, 1);
        viewIds.put(R.id.txtvw_load_more, 2);
    }

    /**
     * Pending bits under synchronized(this); starts all set, invalidateAll replaces it with 1 and
     * executeBindings clears it to 0, at which point hasPendingBindings returns false.
     */
    public long dirtyFlags = -1;


    @NonNull
    public final ConstraintLayout rootLayout;

    public LoadMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private LoadMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ProgressBar.class.cast(bindings[1]),
                AppCompatTextView.class.cast(bindings[2]));
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
