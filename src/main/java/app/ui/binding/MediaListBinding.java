/*
 * Binds a card whose RecyclerView shows a SocialMediaAdapter supplied as variable 65. setItemState
 * stores the adapter, sets bit 0x1, notifies observers and requests a rebind; invalidateAll sets
 * bit 0x2. On the next pass, executeBindings attaches whatever adapter is stored to mediaList when
 * either bit is set. The title view is located by id and handed to the parent class.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.SocialMediaAdapter;

import com.telnonex.R;

public class MediaListBinding extends ConstraintItemBinding {

    public static final SparseIntArray viewsWithIds;
    public final RecyclerView mediaList;
    public long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        // Only the title at slot 2 is found by id; the list at slot 1 and the root at slot 0 are
        // located by their layout tags.
        viewsWithIds.put(R.id.mediaTitle, 2);
    }

    public MediaListBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the size of the bindings array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    // bindings holds the views found in the layout, indexed as in viewsWithIds
    private MediaListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[0]
        );
        this.mediaList = (RecyclerView) bindings[1];
        // Clears the layout tags of the list and root once they have been mapped.
        this.mediaList.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 65 is accepted; any other id returns false and changes nothing.
        if (65 == variableId) {
            setItemState((SocialMediaAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemState(SocialMediaAdapter state) {
        // The adapter is kept in the parent's itemModel field and is stored before the bit is set,
        // so the requested rebind reads it.
        this.itemModel = state;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy then clear under the lock, so a change made during the pass sets bits for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SocialMediaAdapter state = this.itemModel;
        // Mask 0x3 covers both bits. After construction the flags are 0x2, so setAdapter runs with
        // null until setItemState is called. A later setItemState sets 0x1 and swaps in the new
        // adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mediaList.setAdapter(state);
        }
    }
}
