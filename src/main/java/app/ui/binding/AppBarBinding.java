/*
 * Binds an AppBarLayout that wraps one included toolbar_with_back_white layout and defers all of
 * its work to that included binding, contentHolder. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each act on this binding and then on contentHolder. Changes reported by the
 * include arrive through onFieldChange as local field 0 and set bit 0x1. executeBindings clears
 * the bits and runs the include's pending work; no variables are stored.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.telnonex.R;

public class AppBarBinding extends NestedItemBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public final AppBarLayout appBar;
    public long dirtyFlags = -1;

    static {
        // Two slots in total. The view at slot 0 includes toolbar_with_back_white, and that
        // layout's binding goes into slot 1.
        includes = new ViewDataBinding.IncludedLayouts(2);
        includes.setIncludes(0,
                new String[]{"toolbar_with_back_white"},
                new int[]{1},
                new int[]{R.layout.toolbar_with_back_white});
        // No views are looked up by id.
        viewsWithIds = null;
    }

    public AppBarBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the size of the bindings array: the app bar and the include.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    // bindings holds the views found in the layout
    private AppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields: the included binding, which onFieldChange sees
        // as id 0.
        super(bindingComponent, root, 1
                , (ProfileCardBinding) bindings[1]
        );
        this.appBar = (AppBarLayout) bindings[0];
        this.appBar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Invalidating this binding also invalidates the included layout, so both rebind together.
        contentHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Still pending if the included binding has work, even when this binding's own bits are
        // clear.
        return contentHolder.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout observes the same lifecycle.
        contentHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContentHolder((ProfileCardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContentHolder(ProfileCardBinding ContentHolder, int fieldId) {
        // Only fieldId 0 marks this binding dirty; any other id from the include is ignored and
        // returns false.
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
            dirtyFlags = 0;
        }
        // Runs the included binding's pending bindings within this same pass.
        executeBindingsOn(contentHolder);
    }
}
