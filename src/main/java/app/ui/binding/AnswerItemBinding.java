/*
 * Binds one help row: a HelpModel.FaqsItem.DataItem arrives through setVariable, and its question
 * is shown in subtitleText, a view held by TextPairBinding. Writers set bits in mDirtyFlags under
 * the object lock and then call requestRebind. executeBindings later swaps the bits for zero and
 * rewrites the text if either bit 0x1 (new item) or bit 0x2 (invalidateAll) was set. The private
 * constructor passes the three-slot view array from mapBindings to the superclass and keeps only
 * the container here.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import api.model.HelpModel;

import com.telnonex.R;

public class AnswerItemBinding extends TextPairBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The answer view goes to slot 2, which the constructor passes to the superclass as its
        // first TextView.
        sViewsWithIds.put(R.id.answer, 2);
    }

    // pending change bits; starts fully set so the first pass binds everything
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout container;

    public AnswerItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private AnswerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (TextView) bindings[1]);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        setRootTag(root);
        // Replaces the bits with 0x2 and schedules the first pass, so the subtitle is written once
        // even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the bits in one locked step means a concurrent setVariable either
        // lands in this pass or leaves its bit for the next one; its bit is never lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        HelpModel.FaqsItem.DataItem viewModel = this.viewModel;

        String viewModelQuestion = null;
        // Example: after the constructor the bits are 0x2, and 0x2 & 0x3 = 2, so the text is
        // bound. After setVariable they include 0x1, which also passes.
        long flag3 = dirtyFlags & 0x3;

        if (flag3 != 0) {
            // With no item the question stays null, and null is what gets passed to the text
            // adapter.
            if (viewModel != null) {
                viewModelQuestion = viewModel.getQuestion();
            }
        }

        if (flag3 != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelQuestion);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 34 is accepted. Any other id returns false and leaves the binding
        // untouched.
        if (34 == variableId) {
            this.viewModel = (HelpModel.FaqsItem.DataItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(34);
            // Only schedules the update; subtitleText does not change until executeBindings runs.
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
