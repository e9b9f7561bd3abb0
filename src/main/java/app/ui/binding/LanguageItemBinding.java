/*
 * Binds a list row that hosts a nested RecyclerView, whose only data is a LanguageAdapter. The
 * adapter arrives through setVariable with id 41 or directly through setPostAdapter, and
 * executeBindings attaches it to the recycler. Setting the adapter ORs bit 0x1 into mDirtyFlags,
 * notifies listeners for id 41 and requests a rebind. invalidateAll, which the constructor calls,
 * writes 0x2. Either bit makes the next pass call setAdapter again, even if the adapter is the
 * same one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.LanguageAdapter;

import com.telnonex.R;

public class LanguageItemBinding extends RecyclerBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 come from this table; slots 0 and 1 are found without an entry here.
        sViewsWithIds.put(R.id.languageicon, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.super_title, 4);
    }

    // pending change bits; starts fully set so the first pass binds everything
    public long mDirtyFlags = -1L;

    public LanguageItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LanguageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match RecyclerBinding's constructor; the recycler sits in slot 1
        // and the root layout in slot 0.
        super(bindingComponent, root, 0,
                (View) bindings[3],
                (ImageView) bindings[2],
                (RecyclerView) bindings[1],
                (TextView) bindings[4],
                (ConstraintLayout) bindings[0]);

        this.recyclerView.setTag((Object)null);
        this.rootLayout.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        LanguageAdapter postAdapter = this.postAdapter;


        // After construction the bits are 0x2, and 0x2 & 0x3 = 2, so the first pass calls
        // setAdapter even when postAdapter is still null.
        long flag3 = dirtyFlags & 0x3;

        if (flag3 != 0) {
            recyclerView.setAdapter(postAdapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            // Going through the setter gives both entry points the same dirty bit, notification
            // and rebind request.
            setPostAdapter((LanguageAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPostAdapter(LanguageAdapter PostAdapter) {
            this.postAdapter = PostAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 41 that setVariable matches, so observers of that property see the new
        // adapter.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
}
