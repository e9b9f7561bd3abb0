/*
 * Binding for a two-line row showing a UserDetailItemItem: setItem stores the item and flags it,
 * and executeBindings later copies its name and value into the primary and secondary text views.
 * mapBindings finds all three views by tag, since no viewIds map is passed.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import api.model.UserDetailItemItem;
import androidx.databinding.DataBindingComponent;

public class InfoRowBinding extends HeaderBinding {

    public long dirtyFlags = -1l;

    public final LinearLayout root;
    public final TextView primaryText;
    public final TextView secondaryText;

    public InfoRowBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: 0 is the root layout, 1 and 2 are the text views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private InfoRowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.primaryText = (TextView) bindings[1];
        this.primaryText.setTag(null);
        this.secondaryText = (TextView) bindings[2];
        this.secondaryText.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // item is inherited from HeaderBinding and copied to a local once for the whole pass.
        UserDetailItemItem item = this.item;
        String primaryTextString = null;
        String secondaryTextString = null;
        // Mask 3 is bit 1 from setItem plus bit 2 from invalidateAll(); a null item leaves both strings null,
        // so the text views are cleared.
        if ((dirtyFlags & 3) != 0) {
                // For example, after setItem(x) dirtyFlags is 1, 1 & 3 is 1, and with x non-null
                // the texts take x.getName() and x.getValue().
                if (item != null) {
                    primaryTextString = item.getName();
                    secondaryTextString = item.getValue();
                }
        }
        if ((dirtyFlags & 3) != 0) {
                // TextViewBindingAdapter.setText skips the write when the text is unchanged,
                // avoiding a needless relayout.
                TextViewBindingAdapter.setText(this.primaryText, primaryTextString);

                TextViewBindingAdapter.setText(this.secondaryText, secondaryTextString);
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
            // Sets only bit 2, which mask 3 includes, so the next pass rereads the current item.
            dirtyFlags = 0x2;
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
        // 25 is the only variable id accepted; the value is cast to UserDetailItemItem, so an
        // object of another type throws ClassCastException.
        if (25 == variableId) {
            setItem((UserDetailItemItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setItem(UserDetailItemItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
}
