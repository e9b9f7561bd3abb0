/*
 * Concrete binding for the submit-link dialog, which has no variables. The constructor maps the
 * views by id, clears the root's tag, registers itself on the root and requests a first bind.
 * executeBindings only clears the dirty bit, so a rebind changes no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public class DialogSubmitUrlBindingImpl extends DialogSubmitUrlBinding {

    /**
     * Every child view is found by its id; slot 0 is the root LinearLayout, which is why
     * mapBindings is asked for five slots.
     */
    public static final SparseIntArray idIndexMap;
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;

    static {
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.closebtn, 1);
        idIndexMap.put(R.id.insta_helper, 2);
        idIndexMap.put(R.id.ed_link, 3);
        idIndexMap.put(R.id.submitBtn, 4);
    }

    public DialogSubmitUrlBindingImpl(
            DataBindingComponent component,
            View root
    ) {
        this(component, root, ViewDataBinding.mapBindings(
                component,
                root,
                5,
                null,
                idIndexMap
        ));
    }

    private DialogSubmitUrlBindingImpl(DataBindingComponent component, View root, Object[] mapped) {
        super(component, root, 0, (ImageView) mapped[1],
                (EditText) mapped[3],
                (TextView) mapped[2],
                (Button) mapped[4]);

        rootLayout = (LinearLayout) mapped[0];
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the single dirty bit, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing bound, clearing the flag is the whole bind.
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i1) {
        // No observable fields exist, so this reports no change for any field.
        return false;
    }

    @Override
    public boolean setVariable(int i, Object o) {
        // Returns true for any id without storing the value.
        return true;
    }
}
