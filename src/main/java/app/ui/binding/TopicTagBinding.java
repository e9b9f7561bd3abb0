/*
 * Binds a layout made of a constraint root and one topics_tag text view, with no variables or
 * expressions. The constructor registers the binding on root, and the only state is the dirtyFlags
 * bit cleared by each rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public class TopicTagBinding extends TextLayoutBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // topics_tag goes to slot 1; slot 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topics_tag, 1);
    }

    /**
     * Every bit stays set until invalidateAll narrows it to 0x1.
     */
    public long dirtyFlags = -1;

    public TopicTagBinding(DataBindingComponent bindingComponent,
                           View root) {
        // Two slots: the root and the tag text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private TopicTagBinding(DataBindingComponent bindingComponent,
                            View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[1],
                (ConstraintLayout) bindings[0]
        );
        this.contentLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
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
        // Any variable id is accepted and reported as set, but nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the entire rebind, after which hasPendingBindings returns
            // false.
            this.dirtyFlags = 0;
        }
    }
}
