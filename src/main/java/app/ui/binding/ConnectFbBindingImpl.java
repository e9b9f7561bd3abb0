/*
 * Binds a layout holding an image, a name and two connect buttons inside a LinearLayout root, with
 * a variable typed as SocialAccountViewModel. The public constructor asks
 * ViewDataBinding.mapBindings to fill a five-slot array from sViewsWithIds. The private
 * constructor then casts those slots into the base class and tags the root. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock: invalidating
 * sets a bit and requests a rebind, executing clears it, and the pending check reads it. No
 * expression writes to a view, so a bind pass changes nothing on screen.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

import app.account.SocialAccountViewModel;

/**
 * Binding for a layout whose four id-tagged views fill the base class slots and whose root is
 * index 0; no field observers are registered.
 */
public class ConnectFbBindingImpl extends ConnectFbDialogBindingBase {
    /**
     * Root view from slot 0; the constructor clears its tag once mapping has found it.
     */
    public final LinearLayout mboundView0;

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so ids start at 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.insta_img, 1);
        sViewsWithIds.put(R.id.insta_name, 2);
        sViewsWithIds.put(R.id.connectprofile, 3);
        sViewsWithIds.put(R.id.connectpage, 4);
    }

    public ConnectFbBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array length of 5 is the root plus the four mapped views, so adding a view id means
        // raising this count too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ConnectFbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons, image and name are passed in base-class parameter order, not slot order;
        // reordering the casts swaps the views.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root lets later lookups on this view return this binding instead of
        // inflating a new one.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The initial invalidate replaces the all-ones start value with the single full-rebind bit
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full rebind; it replaces any earlier flags.
                mDirtyFlags = 0x2L;
        }
        // Called outside the synchronized block, so scheduling does not hold this binding's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, as it has no included bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 73 is accepted; any other id reports false so the caller knows it was
        // not handled.
        if (73 == variableId) {
            // the model is only type-checked, it is not stored
            SocialAccountViewModel connectModel = (SocialAccountViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    /**
     * No observables are registered, so a field change never asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound to views, so executing only clears the pending flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts all-ones so the binding counts as dirty until the constructor's first invalidate.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
