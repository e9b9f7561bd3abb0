/*
 * Binds a dialog layout for connecting a social account: the constructor resolves six id-marked
 * child views plus the root, hands them to the base binding and schedules a first rebind. No
 * fields are observed and no values are pushed into views; each executeBindings pass only consumes
 * the pending flag bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

import app.account.SocialAccountViewModel;

public class ConnectInstaBindingImpl extends ConnectInstaDialogBinding {

    /**
     * Pending bits, guarded by synchronized(this); starts with all bits set and invalidateAll
     * replaces that with 2.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final LinearLayout rootLayout;

    public final static SparseIntArray viewIds = new SparseIntArray();

    static {
        // Ids map to binding indexes 1 to 6 and index 0 is the root layout, giving the 7-slot
        // array requested from mapBindings.
        viewIds.put(R.id.insta_img, 1);
        viewIds.put(R.id.insta_name, 2);
        viewIds.put(R.id.insta_savebtn, 3);
        viewIds.put(R.id.insta_helper, 4);
        viewIds.put(R.id.connectinsta_ed, 5);
        viewIds.put(R.id.insta_connect_check, 6);
    }

    public ConnectInstaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private ConnectInstaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no nested bindings or observables are tracked, matching
        // onFieldChange always returning false.
        super(bindingComponent, root,0,
                (EditText) bindings[5],
                (AppCompatCheckBox) bindings[6],
                (TextView) bindings[4],
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 73 is accepted; the value is cast to SocialAccountViewModel, so another
        // type throws ClassCastException, while null passes.
        if (73 == variableId) {
            SocialAccountViewModel connectModel = (SocialAccountViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }


}
