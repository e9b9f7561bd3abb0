/*
 * Concrete binding for the blog layout with no variables: it finds the root and two views once,
 * tags the root with itself and tracks pending work in a dirty bit map.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnonex.R;
import com.telnonex.customviews.FlatButton;

import androidx.databinding.DataBindingComponent;

public class BlogEditBinding extends BlogBinding {
  /**
   * Maps view ids to slots in the array mapBindings fills, edit button at 1 and blog text at 2;
   * the constructor reads slot 0 as the root layout.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edit_blog_btn, 1);
    sViewsWithIds.put(R.id.blogtv, 2);
  }

  public final ConstraintLayout mboundView0;

  // status bit map
  public long mDirtyFlags = -1L;

  public BlogEditBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  // the views are looked up once and handed to the superclass
  private BlogEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[2], (FlatButton) bindings[1]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Storing this binding under the library's dataBinding tag lets later lookups on the root
    // return this instance.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 marks the layout dirty; the field starts at -1, all bits set, so work is reported
      // pending from construction until executeBindings zeroes it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
