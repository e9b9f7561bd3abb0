package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import g.l.e_2;

/**
 * Binding for a plain ConstraintLayout with no variables and one dirty bit.
 */
public class SimpleLayoutBinding extends BaseViewBinding {

    /**
     * -1 leaves the binding dirty until the first e().
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public SimpleLayoutBinding(e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 1, null, null));
    }

    private SimpleLayoutBinding(e_2 bindingComponent, View root, Object[] bindings) {
        // Local field count 0: there is no observable to watch, so n() always returns false.
        super(bindingComponent, root, 0
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(g.l.k.a.dataBinding, this);
        j();
    }

    @Override
    public void j() {
        synchronized(this) {
            // 0x1 is the only flag used here.
            mDirtyFlags = 1;
        }
        q();
    }

    @Override
    public boolean h() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean n(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean t(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    public void e() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
