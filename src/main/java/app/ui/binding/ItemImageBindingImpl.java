/*
 * Binds a layout of an image, title and subtitle that takes no variables: the constructor resolves
 * the three views by id, passes them to the base class and schedules a first rebind, after which
 * each pass only clears the pending bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public class ItemImageBindingImpl extends WalkOneFragmentBinding {

    public final static SparseIntArray viewIds = new SparseIntArray();

    static {
        // Ids fill indexes 1 to 3 and the root takes 0, matching the 4-slot array requested from
        // mapBindings.
        viewIds.put(R.id.img, 1);
        viewIds.put(R.id.title, 2);
        viewIds.put(R.id.subtitle, 3);
    }

    /**
     * Pending bits under synchronized(this); starts all set and invalidateAll replaces that with
     * 1, which the next executeBindings clears to 0.
     */
    public long dirtyFlags = -1;

    @NonNull
    public final LinearLayout rootLayout;

    public ItemImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private ItemImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                ImageView.class.cast(bindings[1]),
                TextView.class.cast(bindings[3]),
                TextView.class.cast(bindings[2])

        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so it can be found from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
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
        // Returns true for every id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

     }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
