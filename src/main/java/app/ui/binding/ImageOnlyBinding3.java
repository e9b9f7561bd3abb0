package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout whose only bound view is one image view; it has no variables and nothing to
 * observe.
 */
public class ImageOnlyBinding3 extends InstructorPlatformBinding  {

    public long dirtyFlags = -1;

    public ImageOnlyBinding3(g.l.e_2 bindingComponent, View root) {

        super(bindingComponent, root, 0,
                (AppCompatImageView) ViewDataBinding.m(bindingComponent, root, 1, null, null)[0]);
        this.imageView.setTag(null);
        root.setTag(g.l.k.a.dataBinding, this);
        j();
    }

    @Override
    public void j() {
        synchronized(this) {
            // Only the single full-rebind bit exists, so any pending work is this one bit.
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
        // Accepts every variable id, so a caller is never told a variable went unused.
        return true;
    }

    @Override
    public void e() {

        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
