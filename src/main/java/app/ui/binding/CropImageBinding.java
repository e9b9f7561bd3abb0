package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.telnonex.R;
import com.telnonex.cropper.CropImageView;

/**
 * Wraps an included toolbar binding whose changes are observed as local field 0.
 */
public class CropImageBinding extends CropBindingBase  {

    /**
     * The include table sized 3 matches the binding array length.
     */
    public static final ViewDataBinding.f_2 sIncludes = new ViewDataBinding.f_2(3);
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout mboundView0;

    static {
        // the toolbar is an included layout placed at binding index 1
        sIncludes.a(0, new String[]{"toolbar_with_back"}, new int[]{1}, new int[]{R.layout.toolbar_with_back});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cropImageView, 2);
    }

    public CropImageBinding(g.l.e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CropImageBinding(g.l.e_2 bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 makes room for observing the toolbar.
        super(bindingComponent, root, 1
            , (CropImageView) bindings[2]
            , (ToolbarWithBackBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(g.l.k.a.dataBinding, this);
        j();
    }

    @Override
    public void j() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included toolbar is invalidated too, so both rebind together.
        toolbar.j();
        q();
    }

    @Override
    public boolean h() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the toolbar make this binding dirty as well.
        if (toolbar.h()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean t(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void s(g.r.y lifecycleOwner) {
        super.s(lifecycleOwner);
        // The lifecycle owner is passed to the include so its live data is observed too.
        toolbar.s(lifecycleOwner);
    }

    @Override
    public boolean n(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarWithBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarWithBackBinding Toolbar, int fieldId) {
        // Only field 0 (the whole toolbar) marks this binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void e() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The toolbar executes its own bindings after this one clears its flags.
        toolbar.f();
    }
    // bit 0: toolbar changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
