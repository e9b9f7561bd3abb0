/*
 * Fills six text fields of a form from a User and drives an included toolbar_with_back binding.
 * The dirty flags use three bits: 1 for a change reported by the toolbar, 2 for setForm and 4 for
 * invalidateAll. executeBindings snapshots and clears them under the lock, writes the User's
 * fields only when bit 2 or 4 is set, and always runs the toolbar's pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each pass through to the toolbar as
 * well, so the two bindings stay in step.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telnonex.R;

import api.model.User;

public class FormWithToolbarBinding extends EditFormBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots in all: slot 0 includes toolbar_with_back, whose binding lands in slot 7, and
        // ci and pi take slots 8 and 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"toolbar_with_back"}, new int[]{7}, new int[]{R.layout.toolbar_with_back});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ci, 8);
        sViewsWithIds.put(R.id.pi, 9);
    }

    public final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so nothing counts as clean until the constructor's invalidateAll() overwrites
     * it.
     */
    public long dirtyFlags = -1L;

    public FormWithToolbarBinding(DataBindingComponent bindingComponent, View base) {
        this(bindingComponent, base, ViewDataBinding.mapBindings(bindingComponent, base, 10, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private FormWithToolbarBinding(DataBindingComponent bindingComponent, View base, Object[] bindings) {
        // Reserves one local field, which onFieldChange treats as the toolbar under local id 0.
        super(bindingComponent, base, 1,
                (EditText) bindings[4],
                (TextView) bindings[8],
                (EditText) bindings[5],
                (EditText) bindings[1],
                (EditText) bindings[3],
                (EditText) bindings[2],
                (TextView) bindings[9],
                (EditText) bindings[6],
                (AvatarCardBinding) bindings[7]);
        // Besides the root, only the six input views have their tags cleared; ci and pi are found
        // by id and the toolbar comes from the include.
        this.firstInput.setTag(null);
        this.firstSelectInput.setTag(null);
        this.thirdInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fourthInput.setTag(null);
        this.fifthInput.setTag(null);
        this.sixthInput.setTag(null);
        base.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String f = null;
        User userProfile2 = this.mForm;
        String api = null;
        String email = null;
        String name = null;
        String pincode = null;
        String address = null;
        // Bit 1 alone, a toolbar change, skips this block, so the fields are not rewritten when
        // only the toolbar changes.
        if ((dirtyFlags & 6L) != 0L) {
            String phoneNumber = null;
            if (userProfile2 != null) {
                api = (String) userProfile2.getLocation();
                phoneNumber = userProfile2.getMobileNumber();
                name = userProfile2.getName();
                pincode = userProfile2.getPincode();
                email = userProfile2.getEmail();
                address = userProfile2.getAddress();
            }
            // A null number stays null rather than becoming text.
            if (phoneNumber != null) {
                f = phoneNumber.toString();
            }
        }
        // Example: setForm after construction leaves the flags at 2 | 4 = 6, and 6 & 6 is nonzero,
        // so address, location, email, name, phone and pincode go to their six fields; each is
        // null when the form is null.
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.firstInput, address);
            TextViewBindingAdapter.setText(this.firstSelectInput, api);
            TextViewBindingAdapter.setText(this.thirdInput, email);
            TextViewBindingAdapter.setText(this.fourthInput, name);
            TextViewBindingAdapter.setText(this.fifthInput, f);
            TextViewBindingAdapter.setText(this.sixthInput, pincode);
        }
        // Runs outside the mask check, so the included toolbar rebinds on every pass, including
        // one caused only by bit 1.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Checked after the lock is released, so pending work in the toolbar alone still counts.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // Invalidates the toolbar as well, so a full rebind refreshes both layouts.
        this.toolbar.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((AvatarCardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(AvatarCardBinding ToolbarWithBack, int fieldId) {
        // Only fieldId 0 marks bit 1 and reports a change; other ids return false and leave the
        // flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar observes with the same lifecycle as this
        // binding.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 72 is handled; other ids return false.
        if (72 == variableId) {
            setForm((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setForm(User Form) {
        // The field is written before the dirty bit, so the next executeBindings() reads the new form.
        this.mForm = Form;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
}
