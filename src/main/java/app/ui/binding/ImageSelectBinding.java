/*
 * Concrete binding for an image-select screen: a coordinator root that includes the
 * toolbar_gradient layout as a nested binding, plus a progress bar, error text and grid found by
 * id. It binds no variables of its own, so dirtyFlags only tracks full invalidation and changes
 * reported by the nested binding. Each rebind forwards to the nested binding through
 * executeBindingsOn. Invalidation, pending checks and the lifecycle owner are all passed down to
 * the nested binding so both stay in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telnonex.R;

public class ImageSelectBinding extends CoordinatorGridBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Five binding slots: index 0 is the root, and its child at index 1 comes from the
        // included toolbar_gradient layout; ids fill slots 2 to 4, and mapBindings uses these
        // tables to fill the array that the private constructor casts.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"toolbar_gradient"},
            new int[]{1},
            new int[]{R.layout.toolbar_gradient});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar_image_select, 2);
        sViewsWithIds.put(R.id.text_view_error, 3);
        sViewsWithIds.put(R.id.grid_view_image_select, 4);
    }

    /**
     * Starts with every bit set until invalidateAll at the end of the constructor replaces it with
     * 0x2; bit 0x1 records a change inside the nested binding.
     */
    public long dirtyFlags = -1L;

    public ImageSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImageSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one observed field, which onFieldChange handles as local
        // field 0 for the nested binding.
        super(bindingComponent, root, 1
                , (GridView) bindings[4]
                , (CoordinatorLayout) bindings[0]
                , (ProgressBar) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (NestedItemBinding) bindings[1]
                );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        indicatorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (indicatorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIndicatorBinding((NestedItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 and returns true so the base class schedules a rebind; any other fieldId
     * returns false.
     */
    private boolean onChangeIndicatorBinding(NestedItemBinding IndicatorBinding, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized (this) {
                        dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(indicatorBinding);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        indicatorBinding.setLifecycleOwner(lifecycleOwner);
    }

    }
