/*
 * Binding for a list item of two text views, mapped from the pageName and pageId ids, inside a
 * LinearLayout, with no binding expressions. mapBindings finds the texts through viewIds and the
 * root by tag; the constructor passes the texts to TwoTextBinding, keeps the root, and schedules
 * one rebind that only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnonex.R;
import androidx.databinding.DataBindingComponent;

public class PageItemBinding extends TwoTextBinding {

    public long dirtyFlags = -1l;

    public final LinearLayout root;

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.pageName, 1);
        viewIds.put(R.id.pageId, 2);
    }

    public PageItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private PageItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument order is reversed from slot order: pageId, slot 2, goes first, then pageName,
        // slot 1.
        super(bindingComponent, view, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for every id without storing the variable.
        return variableSet;
    }
}
