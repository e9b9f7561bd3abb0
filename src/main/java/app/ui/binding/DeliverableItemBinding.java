/*
 * Concrete ItemHeaderBinding for a deliverable row: an icon, title, status label, subtitle and
 * back arrow inside a ConstraintLayout root. mapBindings collects the views once into a six-slot
 * array and hands them to the superclass, and the root then carries this binding under the
 * dataBinding tag. Dirty state lives in mDirtyFlags under the instance lock: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero. setVariable only type-checks a DeliverableItem.DataItem, so no row data reaches the
 * views through this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnonex.R;

import api.model.DeliverableItem;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete header binding whose views are found by id through sViewsWithIds; index 0 is the root
 * layout.
 */
public class DeliverableItemBinding extends ItemHeaderBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to the bindings array slot that the constructor casts; changing a number here
    // means changing the matching cast below.
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.statusLabel, 3);
    sViewsWithIds.put(R.id.subttile, 4);
    sViewsWithIds.put(R.id.backarraw, 5);
  }

  // status bit map
  public long mDirtyFlags = -1L;

  public DeliverableItemBinding(DataBindingComponent bindingComponent, View root) {
    // The 6 is the bindings array length: the root at index 0 plus the five mapped views at 1 to
    // 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  // the views are looked up once and handed to the superclass
  private DeliverableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are passed out of numeric order (5, 0, 1, 3, 4, 2) to fit the superclass parameter
    // order.
    super(bindingComponent, root, 0, (ImageView) bindings[5], (ConstraintLayout) bindings[0],
        (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4],
        (TextView) bindings[2]);
    // Runs after super, so rootLayout is already the slot 0 view when its tag is cleared.
    this.rootLayout.setTag(null);
    // Stores this binding on the root under the dataBinding tag so it can later be found from the
    // view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the single pending bit 0x2; h then reports changes until e clears the flags.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // For id 29, a non-null value of another type throws ClassCastException from the cast below;
    // null passes the cast.
    boolean variableSet = true;
    // Only variable id 29 is accepted; any other id returns false so the caller knows it was not
    // set.
    if (29 == variableId) {
      // only the variable's type is checked
      DeliverableItem.DataItem data = (DeliverableItem.DataItem) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clears every pending bit, so h returns false afterwards.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the same lock the writers hold, so an invalidate running at the same time is
      // seen whole.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so a field change never marks this binding dirty.
    return false;
  }
}
