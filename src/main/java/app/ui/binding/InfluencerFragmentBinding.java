/*
 * Binding for a screen built from two included layouts, a toolbar and a list content section, plus
 * a swipe-refresh view and a progress bar. mapBindings fills six slots from includedLayouts and
 * viewIds, and the constructor passes the child bindings and views to MainContentBinding.
 * Rebinding, pending checks, invalidation and lifecycle owner changes are forwarded to both
 * children, and a change either child reports becomes a dirty bit here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnonex.R;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class InfluencerFragmentBinding extends MainContentBinding {

    /**
     * Sized for six binding slots; each setIncludes call names the parent slot that holds an
     * include.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);

    public static final SparseIntArray viewIds;

    static {
        // The root, slot 0, holds the toolbar_with_back include, inflated into slot 2.
        includedLayouts.setIncludes(0, new String[]{"toolbar_with_back"}, new int[]{2},
            new int[]{R.layout.toolbar_with_back});
        // The LinearLayout in slot 1 holds the fragment_influencer include, which lands in slot 3
        // and is cast to ListContentBinding below.
        includedLayouts.setIncludes(1, new String[]{"fragment_influencer"}, new int[]{3},
            new int[]{R.layout.fragment_influencer});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.swipe, 4);
        viewIds.put(R.id.progress_bar, 5);
    }

    public long dirtyFlags = -1l;

    public final ConstraintLayout root;

    public final LinearLayout contentLayout;

    public InfluencerFragmentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
            ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIds));
    }

    private InfluencerFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(
            bindingComponent,
            view,
            2,
            (ListContentBinding) bindings[3],
            (ProgressBar) bindings[5],
            (SwipeRefreshLayout) bindings[4],
            (AvatarCardBinding) bindings[2]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Children rebind right after this binding clears its own flags, toolbar first; this
        // binding has no expressions of its own.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(contentBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either child counts as pending here, so the parent still executes
        // and runs both children.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 is the full-rebind bit; bits 1 and 2 come from onFieldChange.
            dirtyFlags = 0x4;
        }
        toolbarBinding.invalidateAll();
        contentBinding.invalidateAll();
        requestRebind();
    }

    // Local field 0 is the included content layout, 1 the included toolbar.
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Any local field id other than 0 or 1 is ignored and reports no change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            AvatarCardBinding toolbar = (AvatarCardBinding) object;
            // Field id 0 means the whole child changed; it sets bit 2 and returns true so a rebind
            // follows, while other field ids return false.
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x2;
                    changed = true;
                }
            }
            return changed;
        }
        ListContentBinding content = (ListContentBinding) object;
        // Same rule for the content binding, which sets bit 1.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1;
                changed = true;
            }
        }
        return changed;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
