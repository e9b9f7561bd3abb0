/*
 * Binds a topic selection layout with no variables or observed data: a LinearLayout holds five
 * included shimmer placeholder bindings, and the topic list and header views go to the superclass.
 * The class's work is keeping those five child bindings in step with itself: pending checks,
 * invalidation, lifecycle owner and binding passes all fan out to them, in order placeholder1 to
 * placeholder5.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.telnonex.R;

public class TopicListBinding extends ViewPostTopicBinding {
  /**
   * Thirteen slots; slot 1, the LinearLayout container, includes shimmer_topic_placeholder five
   * times, and the child bindings are placed in slots 2 to 6.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  /**
   * Views found by id fill slots 7 to 12; slot 0 is the root.
   */
  public static final SparseIntArray VIEW_IDS;

  public long mDirtyFlags = -1L;

  public final ConstraintLayout root;

  public final LinearLayout container;

  public final PlaceholderBinding placeholder1;

  public final PlaceholderBinding placeholder2;

  public final PlaceholderBinding placeholder3;

  public final PlaceholderBinding placeholder4;

  public final PlaceholderBinding placeholder5;

  static {
    INCLUDES = new ViewDataBinding.IncludedLayouts(13);
    INCLUDES.setIncludes(1, new String[] {"shimmer_topic_placeholder", "shimmer_topic_placeholder", "shimmer_topic_placeholder", "shimmer_topic_placeholder", "shimmer_topic_placeholder"}, new int[] {2, 3, 4, 5, 6}, new int[] {R.layout.shimmer_topic_placeholder, R.layout.shimmer_topic_placeholder, R.layout.shimmer_topic_placeholder, R.layout.shimmer_topic_placeholder, R.layout.shimmer_topic_placeholder});
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.vertical_guideline_start, 7);
    VIEW_IDS.put(R.id.vertical_guideline_end, 8);
    VIEW_IDS.put(R.id.tv_select_topic_ph, 9);
    VIEW_IDS.put(R.id.selected_topic_tag, 10);
    VIEW_IDS.put(R.id.shimmer_view_container, 11);
    VIEW_IDS.put(R.id.rv_topics_list, 12);
  }

  public TopicListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
  }

  // Receives the views mapped once from the layout, indexed by binding slot.
  private TopicListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 7 to 12 go to the superclass; localFieldCount is 0 because nothing observable is
    // registered.
    super(bindingComponent, root, 0, (RecyclerView) bindings[12], (AppCompatTextView) bindings[10], (ShimmerFrameLayout) bindings[11], (TextView) bindings[9], (Guideline) bindings[8], (Guideline) bindings[7]);
    this.root = ((ConstraintLayout) bindings[0]);
    this.root.setTag(null);
    this.container = ((LinearLayout) bindings[1]);
    this.container.setTag(null);
    this.placeholder1 = ((PlaceholderBinding) bindings[2]);
    // Each placeholder is registered as a contained binding, so the library treats it as a child
    // of this one.
    setContainedBinding(this.placeholder1);
    this.placeholder2 = ((PlaceholderBinding) bindings[3]);
    setContainedBinding(this.placeholder2);
    this.placeholder3 = ((PlaceholderBinding) bindings[4]);
    setContainedBinding(this.placeholder3);
    this.placeholder4 = ((PlaceholderBinding) bindings[5]);
    setContainedBinding(this.placeholder4);
    this.placeholder5 = ((PlaceholderBinding) bindings[6]);
    setContainedBinding(this.placeholder5);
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
    // Children are checked only after this binding's own flags, and the first child with pending
    // work ends the check.
    if (placeholder1.hasPendingBindings()) {
        return true;
    }
    if (placeholder2.hasPendingBindings()) {
        return true;
    }
    if (placeholder3.hasPendingBindings()) {
        return true;
    }
    if (placeholder4.hasPendingBindings()) {
        return true;
    }
    if (placeholder5.hasPendingBindings()) {
        return true;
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
            // Resets this binding to one dirty bit and then invalidates each child, so the next
            // pass rebinds this binding and all five placeholders.
            mDirtyFlags = 1L;
    }
    placeholder1.invalidateAll();
    placeholder2.invalidateAll();
    placeholder3.invalidateAll();
    placeholder4.invalidateAll();
    placeholder5.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Each child gets the same owner, so its observers share this binding's lifecycle.
    this.placeholder1.setLifecycleOwner(lifecycleOwner);
    this.placeholder2.setLifecycleOwner(lifecycleOwner);
    this.placeholder3.setLifecycleOwner(lifecycleOwner);
    this.placeholder4.setLifecycleOwner(lifecycleOwner);
    this.placeholder5.setLifecycleOwner(lifecycleOwner);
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
      // This layout has no expressions of its own, so clearing the bit is all the work it needs.
      mDirtyFlags = 0;
    }
    // Runs each child's pending bindings now, inside this pass, instead of waiting for the child's
    // own scheduled rebind.
    executeBindingsOn(placeholder1);
    executeBindingsOn(placeholder2);
    executeBindingsOn(placeholder3);
    executeBindingsOn(placeholder4);
    executeBindingsOn(placeholder5);
  }
}
