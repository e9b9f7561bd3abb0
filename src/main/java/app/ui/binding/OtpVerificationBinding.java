/*
 * Exposes the views of a form screen to EditFormBinding3 without binding any data: four EditText
 * fields, two TextViews, a Button, a TextView next to it, an ImageView and a LinearLayout. The
 * constructor maps eleven slots, ten of them by id, hands those ten to the superclass in its
 * parameter order, and schedules one pass. That pass, like every later one, only zeroes
 * mDirtyFlags, so any text or listeners on these views are set outside this class.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public class OtpVerificationBinding extends EditFormBinding3 {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Every slot except 0 comes from this table. The indexes here decide the casts in the
        // constructor; for example, etOTP1 at slot 3 must be an EditText.
        sViewsWithIds.put(R.id.otp_indicatorview, 1);
        sViewsWithIds.put(R.id.otp_helpertv, 2);
        sViewsWithIds.put(R.id.etOTP1, 3);
        sViewsWithIds.put(R.id.etOTP2, 4);
        sViewsWithIds.put(R.id.etOTP3, 5);
        sViewsWithIds.put(R.id.etOTP4, 6);
        sViewsWithIds.put(R.id.otp_timer, 7);
        sViewsWithIds.put(R.id.resent_otp, 8);
        sViewsWithIds.put(R.id.otp_verifybtn, 9);
        sViewsWithIds.put(R.id.otp_back, 10);
    }

    // pending change bits; starts fully set so the first pass binds everything
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout root;

    public OtpVerificationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private OtpVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match EditFormBinding3's constructor; a mismatch fails the cast
        // or wires a view to the wrong field.
        super(bindingComponent, root, 0,
                (EditText) bindings[3],
                (EditText) bindings[4],
                (EditText) bindings[5],
                (EditText) bindings[6],
                (ImageView) bindings[10],
                (TextView) bindings[2],
                (LinearLayout) bindings[1],
                (TextView) bindings[7],
                (Button) bindings[9],
                (TextView) bindings[8]);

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
                mDirtyFlags = 0x1L;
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
            // There are no variables: the method returns true for any id and ignores the value.
            return variableSet;
    }
}
