/*
 * Binds the album-selection layout, which has one included toolbar layout and no variables of its
 * own. A static table maps layout view ids to slots in the bound-view array, and the constructor
 * casts those slots into the base class's fields. One dirty-flag word records what needs
 * rebinding: invalidateAll sets it, onFieldChange marks a change of the included binding, and
 * executeBindings clears it and passes the work on to the toolbar binding. setVariable reports
 * every id as set without storing anything.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public class AlbumSelectBindingImpl extends BaseBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_ID_MAP;

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll replaces it
     * with 0x2.
     */
    public long dirtyFlags = -1;

    static {
        // Five slots in all: 0 is the coordinator root, 1 the included toolbar, and 2 to 4 the
        // views listed in VIEW_ID_MAP.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(5);
        INCLUDED_LAYOUTS.setIncludes(0,
new String[]{"toolbar_gradient"}, new int[]{1}, new int[]{R.layout.toolbar_gradient});

        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.progress_bar_album_select, 2);
        VIEW_ID_MAP.put(R.id.text_view_error, 3);
        VIEW_ID_MAP.put(R.id.grid_view_album_select, 4);
    }

    public AlbumSelectBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree once and returns the 5-slot array that the private
        // constructor indexes.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    private AlbumSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
        // The 1 is the count of observed local fields, matching the single included binding that
        // onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
                , (GridView) boundViews[4]
                , (CoordinatorLayout) boundViews[0]
                , (ProgressBar) boundViews[2]
                , (TextView) boundViews[3]
                , (NestedItemBinding) boundViews[1]
        );
        this.coordinatorLayout.setTag(null);
        // Storing the binding on the root under the dataBinding id lets the view be mapped back to
        // this binding later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit; the toolbar is invalidated separately because its
            // flags live in its own binding.
            dirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work is reported if either this binding's flags or the included toolbar's
            // flags are set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbarBinding((NestedItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarBinding(NestedItemBinding NestedItemBinding, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 records that the toolbar binding changed; executeBindings clears it
                // without reading it, because the toolbar rebinds itself through
                // executeBindingsOn.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only the flags are cleared here, since no view of this binding depends on a
            // variable; all real work is the toolbar's pass.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }

}
