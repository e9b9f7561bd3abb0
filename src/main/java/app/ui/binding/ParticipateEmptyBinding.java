/*
 * Binds an empty-state layout with no variables or observed data; it maps three views into slots,
 * passes them to the superclass, and otherwise only manages the usual dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.telnonex.R;

public class ParticipateEmptyBinding extends ConstraintContainerBinding {
  public static final SparseIntArray VIEW_IDS;

  public long mDirtyFlags = -1L;

  static {
    // Slot 0 is the root; slots 1 and 2 are found by view id.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.tv_participate_creator, 1);
    VIEW_IDS.put(R.id.iv_no_content, 2);
  }

  public ParticipateEmptyBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }

  // Receives the views mapped once from the layout, indexed by binding slot.
  private ParticipateEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[1]);
    // rootLayout is the superclass field that receives slot 0; the tag used to map it is cleared.
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
            // A single bit keeps hasPendingBindings true until the next executeBindings clears it.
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
