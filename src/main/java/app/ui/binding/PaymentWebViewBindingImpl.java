/*
 * Supplies PaymentWebviewBinding with the views of a web page screen and binds no data of its own.
 * Those views are a WebView, a toolbar ConstraintLayout with a back image, and an included
 * progress_dialog layout whose binding comes from slot 1. One local field is observed;
 * onFieldChange treats it as a LinearLayoutBindingBase and ORs in bit 0x1 on change, while
 * invalidateAll writes 0x2. invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner all forward to toolbarBinding, so the two bindings are flushed and invalidated
 * together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telnonex.R;

public class PaymentWebViewBindingImpl extends PaymentWebviewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: slot 0's layout includes progress_dialog, with its binding in slot 1, and
        // slots 2 to 4 are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"progress_dialog"}, new int[]{1}, new int[]{R.layout.progress_dialog});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wv_payment, 2);
        sViewsWithIds.put(R.id.cl_toolbar, 3);
        sViewsWithIds.put(R.id.imgvw_back, 4);
    }

    // pending change bits; starts fully set so the first pass binds everything
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout root;

    public PaymentWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PaymentWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field 0, which onFieldChange matches in its
        // case 0.
        super(bindingComponent, root, 1,
                (ConstraintLayout) bindings[3],
                (AppCompatImageView) bindings[4],
                (LinearLayoutBindingBase) bindings[1],
                (WebView) bindings[2]);

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This binding has nothing to set, but the pass still runs toolbarBinding's pending
        // bindings so the child binds together with the parent.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full rebind reaches both layouts.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((LinearLayoutBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(LinearLayoutBindingBase Toolbar, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // toolbarBinding gets the same lifecycle owner as this binding.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }
}
