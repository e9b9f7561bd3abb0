/*
 * Binds a splash layout: a CoordinatorLayout root holding an image, an inner ConstraintLayout, a
 * page indicator, a skip button and a ViewPager. The five inner views are located by id and passed
 * to the parent class; the root is kept here. Nothing is bound from a model. invalidateAll sets
 * bit 0x1 and requests a rebind, and executeBindings only clears it, so the binding is pending
 * only between those calls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.luxeva.popxo.pagerindicator.PageIndicator;
import com.telnonex.R;
import com.telnonex.customviews.FlatButton;

public class SplashBinding extends PagerBinding2 {

    public static final SparseIntArray viewsWithIds;
    /**
     * The root view at slot 0, kept here as a CoordinatorLayout alongside the parent's views.
     */
    public final CoordinatorLayout rootLayout2;
    public long dirtyFlags = -1;

    static {
        // Slots 1 to 5 are found by id; only the root at slot 0 is absent from this map.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.imgvw_splash, 1);
        viewsWithIds.put(R.id.subparent, 2);
        viewsWithIds.put(R.id.indicator, 3);
        viewsWithIds.put(R.id.skipbtn, 4);
        viewsWithIds.put(R.id.viewpager, 5);
    }

    public SplashBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array: the root plus five views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }

    // bindings holds the views found in the layout, indexed as in viewsWithIds
    private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. The arguments follow the parent constructor's parameter
        // order, not slot order.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (PageIndicator) bindings[3]
                , (FlatButton) bindings[4]
                , (ConstraintLayout) bindings[2]
                , (ViewPager) bindings[5]
        );
        this.rootLayout2 = (CoordinatorLayout) bindings[0];
        // Clears the root's layout tag once it has been mapped.
        this.rootLayout2.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only bit this binding uses.
            dirtyFlags = 0x1L;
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to write; clearing the bits is what makes hasPendingBindings false
            // after a pass.
            dirtyFlags = 0;
        }
    }
}
