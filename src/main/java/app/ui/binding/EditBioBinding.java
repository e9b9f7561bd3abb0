/*
 * Binds a layout made of a root LinearLayout, an EditText and an included toolbar layout, and has
 * no variables of its own. The constructor maps the three views, hands the EditText and the
 * included binding to EditTextBindingBase, and then marks itself dirty. mDirtyFlags takes bit 0x2
 * from invalidateAll() and bit 0x1 from a change reported by the included binding.
 * executeBindings() clears both bits and then runs the included binding's pending work.
 * Invalidation, pending checks and the lifecycle owner are all passed on to the toolbar binding as
 * well.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.telnonex.R;
import androidx.databinding.DataBindingComponent;

public class EditBioBinding extends EditTextBindingBase {

    /**
     * The constructor's invalidateAll() replaces this with 2. Any nonzero value makes
     * hasPendingBindings() report true.
     */
    public long mDirtyFlags = -1;
    public final LinearLayout rootLayout;

    public EditBioBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings() fills three slots: index 0 is the root, index 1 is the included toolbar
        // binding from sIncludes, and index 2 is the edit_bio view from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EditBioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, index 0, which is the included toolbar binding; its changes
        // arrive through onFieldChange().
        super(bindingComponent, root, 1
            , (EditText) bindings[2]
            , (AvatarCardBinding) bindings[1]

        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings() used to locate this view.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding(root) can return
        // it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending 0x1 with 0x2, because a full rebind covers a toolbar change.
            mDirtyFlags = 2;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is checked outside the lock, so pending work in the included binding also
        // counts as pending here.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((AvatarCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(AvatarCardBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A change with field id 0 on the included binding sets bit 0x1. Other
                        // field ids are ignored and return false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flushes the included binding after this binding's flags have been cleared.
        executeBindingsOn(this.toolbar);
    }
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Places the toolbar_with_back layout under view 0 and puts its binding in slot 1.
        sIncludes.setIncludes(0,
new String[] {"toolbar_with_back"},
            new int[] {1},
            new int[] {R.layout.toolbar_with_back});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_bio, 2);
    }
}
