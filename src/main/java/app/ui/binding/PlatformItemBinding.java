/*
 * Binds a platform row: the data string of a DeliverableCountItem becomes the title text, and the
 * icon is found by id but not bound. setItem, or setVariable with id 27, stores the item and sets
 * bit 0x1. invalidateAll sets 0x2. executeBindings reads item.getData() and sets the text when
 * either bit is set.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

import api.model.DeliverableCountItem;

public class PlatformItemBinding extends ImageTextBindingBase {

    /**
     * Only the icon is found by id, in slot 2; the title is taken from slot 1, whose tag is
     * cleared in the constructor.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * -1 until the constructor's invalidateAll sets 0x2.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.platformIcon, 2);
    }

    public PlatformItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private PlatformItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Title (slot 1) comes before icon (slot 2), following the base parameter order.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2]);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        // Copy and clear under the lock, so an item set during binding stays dirty for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        DeliverableCountItem item = this.mItem;
        String dataUrl = null;

        // Mask 0x3 covers a new item (0x1) or a full rebind (0x2); for example, setItem right
        // after construction gives 0x2 | 0x1 = 0x3, and the text is set once.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item, dataUrl stays null and the title is cleared.
            if (item != null) {
                // read item.data
                dataUrl = item.getData();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, dataUrl);
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the variable id of the item
        if (27 == variableId) {
            // A value that is not a DeliverableCountItem throws ClassCastException; ids other than
            // 27 return false.
            setItem((DeliverableCountItem) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setItem(@Nullable DeliverableCountItem Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
