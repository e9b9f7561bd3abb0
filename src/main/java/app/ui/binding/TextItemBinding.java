/*
 * Binding for a layout whose only view is a TextView with no binding expressions: the constructor
 * finds it with mapBindings, gives it to SingleTextBinding, and schedules one pass that only
 * clears dirtyFlags.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

public class TextItemBinding extends SingleTextBinding {

    public long dirtyFlags = -1l;

    public TextItemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0,
                (TextView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        // textView is the field SingleTextBinding stores from the argument above.
        this.textView.setTag(null);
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
        return variableSet;
    }
}
