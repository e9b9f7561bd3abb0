/*
 * Concrete binding for a sign-in screen: a CoordinatorLayout root plus an app icon, a title, a
 * helper text, a barrier, and sign-up and sign-in buttons, all found by id and passed to the
 * ButtonsBinding constructor. No variables or expressions are bound, so the only dirty state is
 * bit 0x1, set by invalidateAll and cleared by executeBindings. setVariable returns true for any
 * id without storing the value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.telnonex.R;

public class SignInBinding extends ButtonsBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: the root at 0 and ids at 1 to 6; the constructor casts depend on these
        // indices, so slot 6 is the sign-in button and slot 5 the sign-up button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appicon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.helper_tv, 3);
        sViewsWithIds.put(R.id.barrierButtonTop, 4);
        sViewsWithIds.put(R.id.signup_btn, 5);
        sViewsWithIds.put(R.id.signin_btn, 6);
    }

    @NonNull
    public final CoordinatorLayout rootLayout;
    public long dirtyFlags = -1L;

    public SignInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[1],
                (Barrier) bindings[4],
                (android.widget.TextView) bindings[3],
                (android.widget.Button) bindings[6],
                (android.widget.Button) bindings[5],
                (android.widget.TextView) bindings[2]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Pending is true only between invalidateAll and the next executeBindings.
     */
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
