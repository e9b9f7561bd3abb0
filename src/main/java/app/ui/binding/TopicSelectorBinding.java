/*
 * Binds a topic selector: a label, a text input layout and its dropdown field are found by id and
 * passed to the base class. No variables are bound, so a rebind only clears the dirty flag. The
 * public constructor maps the tree into four slots. The private constructor casts them in base
 * parameter order, tags the root and calls invalidateAll to schedule the first bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.telnonex.R;

public class TopicSelectorBinding extends SelectTopicViewBinding {

    /**
     * Label, input layout and dropdown take slots 1 to 3; slot 0 is the root layout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * -1 marks everything dirty until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.txtvw_select_topic, 1);
        viewIdMap.put(R.id.tlSelectTopic, 2);
        viewIdMap.put(R.id.filled_exposed_dropdown, 3);
    }

    public TopicSelectorBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private TopicSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is reversed against the slots: dropdown (3), input layout (2), then label (1),
        // matching the base parameters.
        super(bindingComponent, root, 0, (AutoCompleteTextView) bindings[3], (TextInputLayout) bindings[2], (TextView) bindings[1]);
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
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings runs.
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
