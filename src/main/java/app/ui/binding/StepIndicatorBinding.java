/*
 * Binding for a signup step-indicator layout inside a ConstraintLayout root. It maps seven slots
 * by view ID, passes the back button, container, indicators and helper text to the superclass, and
 * binds no values. A pass only clears the dirty flag, and setVariable recognises only id 73.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.account.SignupViewModel;

import com.telnonex.R;

public class StepIndicatorBinding extends ImageTripleBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The IDs fill slots 1 to 6, and slot 0 is the root, which the constructor keeps as
        // mboundView0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signup_back, 1);
        sViewsWithIds.put(R.id.step_one_indicator, 2);
        sViewsWithIds.put(R.id.step_one_indicator_helper, 3);
        sViewsWithIds.put(R.id.step_indicator, 4);
        sViewsWithIds.put(R.id.step_two_indicator, 5);
        sViewsWithIds.put(R.id.signup_container, 6);
    }
    public final ConstraintLayout mboundView0;

    public long dirtyFlags = -1;

    public StepIndicatorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor
    private StepIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] temp) {

        // localFieldCount 0 means nothing is observed, so onFieldChange has nothing to route and
        // returns false.
        super(bindingComponent, root, 0, (ImageView) temp[1],(FrameLayout) temp[6],(View) temp[4],(ImageView) temp[2],(TextView) temp[3],(ImageView) temp[5]);
        this.mboundView0 = (ConstraintLayout) temp[0]; this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 is the only bit this class sets; any nonzero value, including the initial -1,
            // counts as pending.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // For id 73, a value that is not a SignupViewModel throws ClassCastException at the cast,
        // while null passes.
        if (73 == variableId) {
            // the view model is type-checked but not kept
            SignupViewModel viewModel = (SignupViewModel) variable;
        }
        else {
            // Any other id returns false, telling the caller the variable was not handled.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {

        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
