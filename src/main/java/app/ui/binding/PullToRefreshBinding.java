/*
 * Concrete binding for a refreshable list screen: a LinearLayout root with an included
 * toolbar_with_back binding, a SwipeRefreshLayout found by id, and a RecyclerView whose adapter is
 * the CampaignAdapter view model. Three dirty bits are used: 0x1 when the included toolbar reports
 * a change, 0x2 when setViewModel stores a new adapter, and 0x4 for a full invalidation.
 * executeBindings copies and clears them under the lock, sets the adapter only for 0x2 or 0x4, and
 * always forwards to the toolbar binding. Invalidation, pending checks and the lifecycle owner are
 * passed to the toolbar as well.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnonex.R;
import app.campaign.adapter.CampaignAdapter;

public class PullToRefreshBinding extends SwipeRefreshBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: the root at 0, the tagged list at 1, the included layout's root at 2 and the
        // refresh layout, found by id, at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"toolbar_with_back"},
            new int[]{2},
            new int[]{R.layout.toolbar_with_back});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pullToRefress, 3);
    }

    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    public long dirtyFlags = -1L;

    public PullToRefreshBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PullToRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 gives the toolbar binding local field 0, which onFieldChange routes to
        // onChangeToolbar.
        super(bindingComponent, root, 1
                , (SwipeRefreshLayout) bindings[3]
                , (AvatarCardBinding) bindings[2]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((CampaignAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CampaignAdapter ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((AvatarCardBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 and returns true so the base class schedules a rebind; any other fieldId
     * returns false and is ignored.
     */
    private boolean onChangeToolbar(AvatarCardBinding Toolbar, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized (this) {
                        dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CampaignAdapter viewModel = this.viewModel;
        // Example: a toolbar-only change leaves the flags at 0x1, and 0x1 & 0x6 is 0, so the
        // adapter is not reset; after setViewModel the flags hold 0x2 and the new adapter,
        // possibly null, is set.
        if ((dirtyFlags & 0x6L) != 0) {

            this.recyclerView.setAdapter(viewModel);
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    }
