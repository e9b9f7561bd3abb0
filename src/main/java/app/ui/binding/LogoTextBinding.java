/*
 * Binds a LinearLayout row of a logo image and a text view, both handed to the parent class; no
 * model is bound and nothing is written to the views. invalidateAll sets bit 0x1 and requests a
 * rebind, and executeBindings only clears the bits. hasPendingBindings is therefore true only
 * between those two calls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public class LogoTextBinding extends LinearBaseBinding {

    public static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1 and becomes 0x1 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    static {
        // The logo at slot 1 and the text at slot 2 are found by id; slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ivlogo, 1);
        viewsWithIds.put(R.id.text, 2);
    }

    public LogoTextBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the size of the bindings array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    // bindings holds the views found in the layout, indexed as in viewsWithIds
    private LogoTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // Clears the root's layout tag once it has been mapped.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to write; clearing the bits is the whole pass.
            dirtyFlags = 0;
        }
    }
}
