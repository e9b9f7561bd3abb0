/*
 * Binding for a row of an image, a title and a subtitle with no binding expressions: mapBindings
 * finds four views, the image and two texts go to WalkOtherBinding and the root LinearLayout stays
 * here. Because nothing is bound, executeBindings only clears dirtyFlags and setVariable reports
 * success for any id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnonex.R;
import androidx.databinding.DataBindingComponent;

public class ImageTitleItemBinding extends WalkOtherBinding {

    public long dirtyFlags = -1l;

    public final LinearLayout root;

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.img, 1);
        viewIds.put(R.id.title, 2);
        viewIds.put(R.id.subtitle, 3);
    }

    public ImageTitleItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIds));
    }

    private ImageTitleItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument order differs from slot order: the subtitle, slot 3, is passed before the
        // title, slot 2.
        super(bindingComponent, view, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough, since executeBindings ignores which bits are set.
            dirtyFlags = 0x1;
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
        // Returns true without storing anything, so every variable id is reported as accepted.
        return variableSet;
    }
}
