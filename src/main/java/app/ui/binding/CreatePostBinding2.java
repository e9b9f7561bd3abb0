/*
 * Binds a layout whose root ConstraintLayout holds an image view and a text view, both found by
 * resource id. The layout has no variables or observed data. The constructor maps the views, tags
 * the root with this binding and schedules one pass, and that pass only clears the dirty flag, so
 * the binding gives typed access to the views.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnonex.R;

public class CreatePostBinding2 extends HeaderIconBinding {

    /**
     * Maps resource ids to slot indexes in the array mapBindings fills; slot 0 is the root, so the
     * count of 3 covers slots 0 to 2.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.imgvw_create_post, 1);
        viewIds.put(R.id.txtvw_create_post, 2);
    }

    public final ConstraintLayout container;

    public long dirtyFlags = -1L;

    public CreatePostBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private CreatePostBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; this layout observes none.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );

        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        // Lets the binding be looked up later from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id even though nothing is stored.
        return true;
    }
}
