/*
 * Binds an instructor bio layout: an icon, a divider, a title and a bio text are found by id and
 * handed to the base class. No variables are bound, so executeBindings only clears the dirty flag.
 * The public constructor maps the tree into five slots, and the private one casts them, tags the
 * root and calls invalidateAll to schedule the first bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public class InstructorBioBinding extends TextItemBindingBase {

    /**
     * Child ids take slots 1 to 4; slot 0 is the root layout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * -1 marks everything dirty until the first executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.icon, 1);
        viewIdMap.put(R.id.divider, 2);
        viewIdMap.put(R.id.bio_title, 3);
        viewIdMap.put(R.id.bio_tv, 4);
    }

    public InstructorBioBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private InstructorBioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base parameters: slot 3 (title), slot 4 (bio text), slot
        // 2 (divider), slot 1 (icon).
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[4], (View) bindings[2], (ImageView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        // Any nonzero value makes hasPendingBindings report true until executeBindings runs.
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
