package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding whose root is a constraint layout with no variables; it only tracks whether a first
 * rebind is pending.
 */
public class ConstraintOnlyBinding extends PlaceholderBinding {

    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public ConstraintOnlyBinding(g.l.e_2 bindingComponent, View root) {

        super(bindingComponent, root, 0);
        // The root itself is mapped as view 0 of one, so the cast is of the inflated root.
        this.rootLayout = (ConstraintLayout) ViewDataBinding.m(bindingComponent, root, 1, null, null)[0];
        this.rootLayout.setTag(null);
        root.setTag(g.l.k.a.dataBinding, this);
        j();
    }

    @Override
    public void j() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        q();
    }

    @Override
    public boolean h() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        // Returns true for any id, though nothing is stored.
        return true;
    }

    @Override
    public void e() {

        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
