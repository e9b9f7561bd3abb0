/*
 * Binds a screen made of a root ConstraintLayout, an included toolbar layout and ten views found
 * by id, among them a TabLayout, a ViewPager2 and a ProgressBar. It has no variables of its own.
 * The constructor maps twelve views, passes eleven of them to TabbedPagerBinding and marks itself
 * dirty. mDirtyFlags takes bit 0x2 from invalidateAll() and bit 0x1 from a change in the included
 * binding. executeBindings() clears both bits and runs the included binding's pending work;
 * invalidation, pending checks and the lifecycle owner are all forwarded to that binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telnonex.R;
import androidx.databinding.DataBindingComponent;

public class ProfileTabsBinding extends TabbedPagerBinding {

    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public ProfileTabsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings() fills twelve slots: 0 is the root, 1 is the included binding from
        // sIncludes, and 2 to 11 are the views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Arguments go to the superclass in its own parameter order, not in slot order. For example,
     * slot 9, the container view, comes first and slot 10, the view pager, comes last.
     */
    private ProfileTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is the included toolbar binding, whose changes arrive through
        // onFieldChange().
        super(bindingComponent, root, 1,
            (LinearLayout) bindings[9]
,
            (ConstraintLayout) bindings[3]
,
            (ImageView) bindings[4]
,
            (LinearLayout) bindings[2]
,
            (ProgressBar) bindings[11]
,
            (TextView) bindings[6]
,
            (TextView) bindings[7]
,
            (TabLayout) bindings[8]
,
            (TextView) bindings[5]
,
            (AvatarCardBinding) bindings[1]
,
            (ViewPager2) bindings[10]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root so that DataBindingUtil.getBinding(root) returns it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        // Invalidating this binding also forces the included toolbar binding to rebind.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock. Pending work in the included binding also counts as pending
        // here.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((AvatarCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(AvatarCardBinding BaseBinding2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A change with field id 0 on the included binding sets bit 0x1. Other
                        // field ids are ignored.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so both observe on one lifecycle.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This class binds none of its own views; its only work here is to flush the included
        // binding.
        executeBindingsOn(this.toolbarBinding);
    }
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include sits under view 0, and its binding goes into slot 1.
        sIncludes.setIncludes(0,
new String[] {"toolbar_with_back"},
            new int[] {1},
            new int[] {R.layout.toolbar_with_back});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.rsPlaceholder, 6);
        sViewsWithIds.put(R.id.subtitle, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
    }
}
