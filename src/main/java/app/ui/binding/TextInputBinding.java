/*
 * Two-way binding for a rate card row: a RatesCardItem.DataItem's screen name is shown as a label
 * and its value fills an EditText, and edits flow back into the item through textAttrChanged.
 * setItem, or setVariable with id 55, stores the item, sets bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2. executeBindings copies and clears the flags under the lock and
 * writes both texts when either bit is set. It installs the text watcher only on a full
 * invalidation.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import api.model.RatesCardItem;

public class TextInputBinding extends RateCardItemEditBinding {

    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView labelView;
    @NonNull
    public final EditText inputField;
    public long dirtyFlags = -1L;

    public TextInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // With no includes and no id table, all three views are found through their binding tags:
        // the root at 0, the label at 1 and the input at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.labelView = (android.widget.TextView) bindings[1];
        this.labelView.setTag(null);
        this.inputField = (EditText) bindings[2];
        this.inputField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (55 == variableId) {
            setItem((RatesCardItem.DataItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable RatesCardItem.DataItem Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RatesCardItem.DataItem item = this.item;
        java.lang.String itemscreenName = null;
        java.lang.String itemvalue = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, so the label and the input are cleared.
                if (item != null) {
                    // read item.screenName
                    itemscreenName = item.getScreenName();
                    // read item.value
                    itemvalue = item.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.labelView, itemscreenName);
            TextViewBindingAdapter.setText(this.inputField, itemvalue);
        }
        // Only bit 0x2 installs the watcher, so it is attached on the first bind after
        // construction or after invalidateAll, and not again on each setItem.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, textAttrChanged);
        }
    }

    // writes the edited text back into the bound item
    @Nullable
    public InverseBindingListener textAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // With a null item the typed text is dropped; no dirty bit is set, so writing the
            // value back does not itself schedule a rebind.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField);
            RatesCardItem.DataItem item = TextInputBinding.this.item;
            boolean itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                // item.value = callbackArg_0
                item.setValue(callbackArg_0);
            }
        }
    };
}
