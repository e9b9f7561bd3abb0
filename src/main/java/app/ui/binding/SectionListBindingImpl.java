/*
 * Shows a SectionAdapter in the list's RecyclerView. setSectionAdapter stores the adapter under
 * dirty bit 1 and requests a rebind, and invalidateAll uses bit 2. executeBindings applies the
 * stored adapter whenever either bit is pending.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.SectionAdapter;

public class SectionListBindingImpl extends SectionListBinding {

    public long dirtyFlags = -1;

    public SectionListBindingImpl(DataBindingComponent component, View root) {
        // No id map is needed: both slots, the root at 0 and the RecyclerView at 1, are located by
        // binding tags, which the constructor clears afterwards.
        this(component, root, ViewDataBinding.mapBindings(
                component,
                root,
                2,
                null,
                null
        ));
    }

    private SectionListBindingImpl(DataBindingComponent component, View root, Object[] mapped) {
        super(component, root, 0,
                (LinearLayout) mapped[0],
                (RecyclerView) mapped[1]);

        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long localDirty;
        // Snapshot and clear under the lock, so a concurrent setSectionAdapter leaves a bit for
        // the next pass.
        synchronized (this) {
            localDirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final SectionAdapter sectionAdapter = this.mSectionAdapter;
        // After construction the flags are 2 and the current adapter, null at first, is set; a
        // later setSectionAdapter(s) gives flags 1 and sets s.
        if ((localDirty & 0x3L) != 0) {
            recyclerView.setAdapter(sectionAdapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId,
            Object object,
            int i
    ) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        // 42 is the adapter variable's id; a value of another type throws ClassCastException.
        if (42 == variableId) {
            setSectionAdapter((SectionAdapter) variable);
            handled = true;
        }
        return handled;
    }

    @Override
    public void setSectionAdapter(SectionAdapter sectionAdapter) {
        this.mSectionAdapter = sectionAdapter;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Observers hear of the change at once, while the RecyclerView is updated only in the next
        // executeBindings.
        notifyPropertyChanged(42);
        super.requestRebind();
    }
}
