package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import g.l.e_2;

/**
 * Binding for a layout with one image view and no bound variables. It has only one dirty bit.
 */
public class ImageItemBinding extends SocialProfileItemBinding2 {

    /**
     * -1 sets every bit, so the binding starts out dirty until e() clears it.
     */
    public long mDirtyFlags = -1;

    public ImageItemBinding(e_2 bindingComponent, View root) {
        super(bindingComponent, root, 0,
            (AppCompatImageView) ViewDataBinding.m(bindingComponent, root, 1, null, null)[0]
        );
        this.image.setTag(null);
        root.setTag(g.l.k.a.dataBinding, this);
        j();
    }

    @Override
    public void j() {
        synchronized(this) {
            // Bit 0x1 is the only flag this binding uses. There is no variable to track.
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
    public void e() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean t(int variableId, Object variable) {
        // Always reports the variable as accepted, whatever the id, and stores nothing.
        return true;
    }

}
