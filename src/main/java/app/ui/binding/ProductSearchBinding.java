/*
 * Supplies AddProductSearchBinding with the views of a search screen. Those views are a
 * TextInputLayout and its TextInputEditText, two RecyclerViews, two TextViews, a LinearLayout
 * section and an included progress_dialog layout whose binding is in slot 1. No data flows through
 * this class. Its dirty bits only record that a pass is due: 0x2 from invalidateAll, 0x1 when
 * observed field 0 reports a change. Every pass, invalidation, pending check and lifecycle owner
 * is forwarded to toolbarBinding, so the two bindings act as one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telnonex.R;

public class ProductSearchBinding extends AddProductSearchBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Nine slots: slot 0's layout includes progress_dialog, with its binding in slot 1, and
        // slots 2 to 8 are found by id.
        sIncludes.setIncludes(0, new String[]{"progress_dialog"}, new int[]{1}, new int[]{R.layout.progress_dialog});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tilSearchProducts, 2);
        sViewsWithIds.put(R.id.tietSearchBox, 3);
        sViewsWithIds.put(R.id.tvNoProductFound, 4);
        sViewsWithIds.put(R.id.rvSearchedProduct, 5);
        sViewsWithIds.put(R.id.llAddedProduct, 6);
        sViewsWithIds.put(R.id.tvAddedProductHeader, 7);
        sViewsWithIds.put(R.id.rvAddedProduct, 8);
    }

    // pending change bits; starts fully set so the first pass binds everything
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout root;

    public ProductSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ProductSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match AddProductSearchBinding's constructor. Both RecyclerViews
        // share a type, so swapping slots 5 and 8 would not fail the cast but would exchange the
        // lists.
        super(bindingComponent, root, 1,
                (LinearLayout) bindings[6],
                (LinearLayoutBindingBase) bindings[1],
                (RecyclerView) bindings[8],
                (RecyclerView) bindings[5],
                (TextInputEditText) bindings[3],
                (TextInputLayout) bindings[2],
                (TextView) bindings[7],
                (TextView) bindings[4]);

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs toolbarBinding's pending bindings even though nothing is set here, so the child
        // never lags behind this binding.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending state counts as pending here, so one flush of this binding covers
        // both.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so both layouts are rebound in the next pass.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((LinearLayoutBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(LinearLayoutBindingBase Toolbar, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // There are no variables: true is returned for any id and the value is dropped.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps toolbarBinding on the same lifecycle owner as this binding.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }
}
