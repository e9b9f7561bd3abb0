/*
 * Binding for a crop screen: a LinearLayout root holding an included toolbar layout and a crop
 * view. The views are mapped once into a three-slot array and handed to the superclass. This class
 * then keeps its own dirty bits, forwards invalidation, the lifecycle owner and pending checks to
 * the included toolbar binding, and on each pass runs only the toolbar's bindings, since it binds
 * no values of its own.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.telnonex.R;
import com.telnonex.cropper.CropImageView;

public class CropImageBinding2 extends CropBinding  {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    static {
        // Slot 0 (the root) includes toolbar_with_back, whose binding lands in slot 1, and
        // VIEW_IDS puts the crop view in slot 2, giving three slots in all.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0,
new String[] { "toolbar_with_back"}, new int[] { 1}, new int[] { R.layout.toolbar_with_back});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.cropImageView, 2);
    }
    public final LinearLayout rootLayout;

    /**
     * Bit 0x1 marks a toolbar field change and 0x2 a full rebind; the initial -1 lasts only until
     * the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    public CropImageBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    // Receives the views mapped once by the public constructor
    private CropImageBinding2(DataBindingComponent bindingComponent, View root, Object[] temp) {

        // localFieldCount 1 reserves one observed field, index 0, which onFieldChange routes to
        // the toolbar handler.
        super(bindingComponent, root, 1, (CropImageView) temp[2],(AvatarCardBinding) temp[1]);
        this.rootLayout = (LinearLayout) temp[0]; this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((AvatarCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(final AvatarCardBinding BaseBinding2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {

        synchronized(this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
