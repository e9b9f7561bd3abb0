/*
 * Binds a list screen to a PollOptionAdapter and a title string. The screen has a container
 * holding two included thumbnail items, a RecyclerView and an empty-state TextView. The adapter
 * goes onto the list and the title into the empty-text view, and each is applied only when its own
 * dirty bit or the full-invalidation bit is set. The header and footer bindings for the two
 * included items are invalidated, checked for pending work, rebound and given the lifecycle owner
 * alongside this binding. setVariable routes id 48 to setPresenter and id 49 to setTitle and
 * refuses any other id.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.offers.ui.PollOptionAdapter;
import com.telnonex.R;

public class DeliverableListBinding extends ListScreenBinding3 {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a header change and bit 2 a footer change. Bit 4 marks a new presenter, bit 8 a
     * new title and bit 16 a full invalidation.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    static {
        // Both includes hang off view slot 3, the container, and fill bindings slots 4 and 5 with
        // the same item layout used twice.
        sIncludes.setIncludes(3, new String[]{"item_image_poll_deliverable", "item_image_poll_deliverable"}, new int[]{4, 5}, new int[]{R.layout.item_image_poll_deliverable, R.layout.item_image_poll_deliverable});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 6);
        sViewsWithIds.put(R.id.mainLayout, 7);
    }

    public DeliverableListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DeliverableListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2, (Guideline) bindings[6], (LinearLayout) bindings[3], (ThumbnailItemBindingBase) bindings[4], (ThumbnailItemBindingBase) bindings[5], (ConstraintLayout) bindings[7], (RecyclerView) bindings[2], (TextView) bindings[1]);
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listView.setTag(null);
        this.emptyText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PollOptionAdapter presenter = this.mPresenter;
        String title = this.mTitle;
        // Mask 24 is bits 8 and 16, so the title is written after setTitle or a full invalidation.
        long titleDirty = dirty & 24;
        // Mask 20 is bits 4 and 16. After setTitle alone dirty is 8, and 8 & 20 is 0, so the list
        // keeps its current adapter.
        if ((dirty & 20) != 0) {
            this.listView.setAdapter(presenter);
        }
        if (titleDirty != 0) {
            TextViewBindingAdapter.setText(this.emptyText, title);
        }
        // Both included items are rebound on every pass, even when only this binding's own
        // variables changed.
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.footerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The check short-circuits, so the footer is asked only when the header has nothing
        // pending.
        return this.headerBinding.hasPendingBindings() || this.footerBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        // Both children are invalidated here because executeBindings only forwards to them and
        // never sets their views itself.
        this.headerBinding.invalidateAll();
        this.footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderBinding((ThumbnailItemBindingBase) object, fieldId);
            case 1:
                return onChangeFooterBinding((ThumbnailItemBindingBase) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHeaderBinding(ThumbnailItemBindingBase headerBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeFooterBinding(ThumbnailItemBindingBase footerBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 48 and 49 are accepted. A value of the wrong type for either id fails its cast
        // with ClassCastException.
        if (48 == variableId) {
            setPresenter((PollOptionAdapter) variable);
            return true;
        }
        if (49 != variableId) {
            return false;
        }
        setTitle((String) variable);
        return true;
    }

    @Override
    public void setPresenter(PollOptionAdapter variable) {
        this.mPresenter = variable;
        synchronized (this) {
            // Bit 4 is matched in executeBindings through mask 20 and leaves the title untouched.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setTitle(String variable) {
        this.mTitle = variable;
        synchronized (this) {
            // Bit 8 is matched through mask 24 and leaves the adapter untouched.
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
}
