package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.telnonex.R;
import g.l.e_2;

/**
 * Edit-bio screen: an included back toolbar in slot 1 and the bio EditText in slot 2.
 */
public class EditBioBinding extends EditTextBindingBase {

    public long mDirtyFlags = -1;
    public final LinearLayout rootLayout;

    public EditBioBinding(e_2 bindingComponent, View root) {
        // Three slots: the root in 0, the include in 1 and the EditText in 2.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EditBioBinding(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (EditText) bindings[2]
            , (ToolbarWithBackBinding) bindings[1]

        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(g.l.k.a.dataBinding, this);
        j();
    }

    @Override
    public void j() {
        synchronized(this) {
            // 0x2 is the full-refresh bit. 0x1 records toolbar changes.
            mDirtyFlags = 2;
        }
        // The include is refreshed together with this binding.
        this.toolbar.j();
        q();
    }

    @Override
    public boolean h() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar include counts as pending here.
        if (this.toolbar.h()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean n(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar. Other ids are ignored.
                return onChangeToolbar((ToolbarWithBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarWithBackBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 from the toolbar marks this binding dirty.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void s(g.r.y lifecycleOwner) {
        super.s(lifecycleOwner);
        // Passes the owner on to the include.
        this.toolbar.s(lifecycleOwner);
    }

    @Override
    public boolean t(int variableId, Object variable) {
        boolean variableSet = true;
        // Reports success for any id, though nothing is stored.
        return variableSet;
    }


    @Override
    public void e() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The toolbar include is processed after this binding's flags are reset.
        this.toolbar.f();
    }
    public static final ViewDataBinding.f_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.f_2(3);
        // The toolbar_with_back layout fills slot 1 under the root.
        sIncludes.a(0, new String[] {"toolbar_with_back"},
            new int[] {1},
            new int[] {R.layout.toolbar_with_back});
        sViewsWithIds = new SparseIntArray();
        // The edit_bio id fills slot 2, which is cast to EditText.
        sViewsWithIds.put(R.id.edit_bio, 2);
    }
}
