/*
 * Binds a toolbar layout: a root ConstraintLayout plus a back image, a title, an action
 * FlatButton, a filter image and a CircleImageView, the last five found by resource id. With no
 * variables or observed data, executeBindings only clears the flag set by invalidateAll. The
 * binding serves as typed access to these views.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnonex.R;
import com.telnonex.customviews.FlatButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class ToolbarFilterBinding extends AvatarCardBinding {

    /**
     * Slots 1 to 5 come from these ids and slot 0 is the root, which gives the count of 6 passed
     * to mapBindings.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar_back, 1);
        viewIds.put(R.id.toolbar_title, 2);
        viewIds.put(R.id.actionbtn, 3);
        viewIds.put(R.id.ivFilterButton, 4);
        viewIds.put(R.id.civFilterApplied, 5);
    }

    public long dirtyFlags = -1L;

    public ToolbarFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private ToolbarFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order: action button 3,
        // circle image 5, filter image 4, back 1, root 0, title 2.
        super(bindingComponent, root, 0
                , (FlatButton) bindings[3]
                , (CircleImageView) bindings[5]
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
        );

        // The root is the only view located by layout tag, so it is the only one cleared.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable ever calls in here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for any id without storing anything.
        return true;
    }
}
