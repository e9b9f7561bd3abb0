/*
 * Concrete empty-state binding with no variables. The constructor maps five slots: the root at 0
 * and four children by id. It clears the root's tag, registers itself on the view and requests a
 * first bind that changes nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public class EmptyStateBindingImpl extends EmptyStateBinding  {

    public static final SparseIntArray idIndexMap;

    static {
        // Slots 1 to 4 hold the image, title, subtitle and button; the casts in the private
        // constructor must match these slot numbers.
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.iv_no_content, 1);
        idIndexMap.put(R.id.tvEmptyTitle, 2);
        idIndexMap.put(R.id.tvEmptySubTitle, 3);
        idIndexMap.put(R.id.btnEmptyCTA, 4);
    }

    public long dirtyFlags = -1;

    public EmptyStateBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(
                component,
                root,
                5,
                null,
                idIndexMap
        ));
    }

    private EmptyStateBindingImpl(DataBindingComponent component, View root, Object[] mapped) {
        super(component, root, 0,
                (TextView) mapped[4],
                (ConstraintLayout) mapped[0],
                (ImageView) mapped[1],
                (TextView) mapped[3],
                (TextView) mapped[2]);

        // rootLayout was already set by the superclass to slot 0, the root view itself.
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so the flag is simply cleared.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, because invalidation is the only source of pending work.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object o) {
        // Accepts any id and keeps nothing.
        return true;
    }
}
