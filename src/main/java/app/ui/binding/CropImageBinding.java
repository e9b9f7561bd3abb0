/*
 * Binds a crop screen whose LinearLayout root holds an included toolbar layout and a
 * CropImageView. Mapping fills a three-slot array: slot 1 is the included toolbar binding and slot
 * 2 the crop view, and both are passed to the base class. The toolbar is handled as local field 0,
 * so onFieldChange sets bit 0 when it changes. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also forward to the toolbar.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.telnonex.R;
import com.telnonex.cropper.CropImageView;

public class CropImageBinding extends CropBindingBase  {

    /**
     * Sized 3 to match the binding array; only slot 0, the root, declares an include.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout mboundView0;

    static {
        // the toolbar is an included layout placed at binding index 1
        sIncludes.setIncludes(0,
new String[]{"toolbar_with_back"}, new int[]{1}, new int[]{R.layout.toolbar_with_back});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cropImageView, 2);
    }

    public CropImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CropImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single field id, 0, that onFieldChange handles
        // for the toolbar.
        super(bindingComponent, root, 1
            , (CropImageView) bindings[2]
            , (AvatarCardBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1, the full rebind bit, is set, and plain assignment drops any pending
                // toolbar bit at the same time.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the included toolbar counts as pending here, even when this binding's
        // own flags are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included toolbar observes the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((AvatarCardBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0 and reports the change as handled; any other property id is
     * ignored and returns false.
     */
    private boolean onChangeToolbar(AvatarCardBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The toolbar's pending bindings run in this pass, after this one clears its flags.
        executeBindingsOn(toolbar);
    }
    // bit 0: toolbar changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
