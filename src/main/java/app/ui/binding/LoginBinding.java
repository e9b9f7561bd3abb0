/*
 * Binds a login layout that has no bindable variables or observed data: it maps eight views into
 * slots and hands them to the superclass. The dirty-flag methods keep the usual binding lifecycle,
 * so the pass scheduled by the constructor clears the pending state, and only invalidateAll sets
 * it again.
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

import com.telnonex.R;

public class LoginBinding extends ImageEditBinding {
  public static final SparseIntArray VIEW_IDS;

  public long mDirtyFlags = -1L;

  public final ConstraintLayout root;

  static {
    // Slot 0 is the root; slots 1 to 7 are found by view id.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.login_app_icon, 1);
    VIEW_IDS.put(R.id.login_enter_number_helper, 2);
    VIEW_IDS.put(R.id.login_enter_number_view, 3);
    VIEW_IDS.put(R.id.login_enter_number, 4);
    VIEW_IDS.put(R.id.login_signbtn, 5);
    VIEW_IDS.put(R.id.login_signupbtn, 6);
    VIEW_IDS.put(R.id.login_back, 7);
  }

  public LoginBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
  }

  // Receives the views mapped once from the layout, indexed by binding slot.
  private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 0 because no LiveData or observable is registered.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[7], (EditText) bindings[4], (TextView) bindings[2], (LinearLayout) bindings[3], (Button) bindings[5], (TextView) bindings[6]);
    this.root = ((ConstraintLayout) bindings[0]);
    this.root.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Replaces the initial -1 with a single bit and schedules the first pass.
    invalidateAll();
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
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // One bit is enough since there are no expressions; it only keeps hasPendingBindings
            // true until the next pass.
            mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
    default:
      return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
