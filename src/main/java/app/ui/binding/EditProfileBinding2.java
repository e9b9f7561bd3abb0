/*
 * Binds a profile editing layout with a title, a circular profile image and an edit button, mapped
 * from a four-slot array. These views are passed to the base class in image, button, title order,
 * and the ConstraintLayout root stays here. executeBindings updates no views and only clears the
 * flags, while invalidateAll sets bit 1 and requests a rebind.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;
import com.telnonex.customviews.FlatButton;

import de.hdodenhof.circleimageview.CircleImageView;
import api.model.User;

public class EditProfileBinding2 extends ProfileItemBindingBase {
    public final ConstraintLayout mboundView0;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ids take slots 1 to 3 and slot 0 is the root, which gives the array size of 4 used
        // below.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.ed_profile_img, 2);
        sViewsWithIds.put(R.id.edit_profileimg_btn, 3);
    }

    public EditProfileBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private EditProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[2]
            , (FlatButton) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full rebind bit; bit 0 stays clear because nothing in this class
                // ever sets it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 72 is accepted; a value that is not a User throws ClassCastException
        // here.
        if (72 == variableId) {
            // the model is only type-checked, it is not stored
            User profileModel = (User) variable;
        }
        else {
            // Any other id is refused, so the caller learns that this binding has no such
            // variable.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
