/*
 * Concrete offer card binding with no variables. The constructor maps nine slots, the root at 0
 * and eight children by id, and passes them to OfferBinding in that class's parameter order. It
 * then tags itself onto the root and requests one bind, which only clears the dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public class OfferBindingImpl extends OfferBinding {

    /**
     * These slot numbers decide the casts in the private constructor; for example,
     * btn_offer_shop_now at 7 becomes the Button argument and txtOfferPromoCode at 6 the last
     * TextView.
     */
    public static final SparseIntArray idIndexMap;
    public final ConstraintLayout rootLayout;

    static {
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.tvExpiresIn, 1);
        idIndexMap.put(R.id.llContent, 2);
        idIndexMap.put(R.id.title, 3);
        idIndexMap.put(R.id.subttile, 4);
        idIndexMap.put(R.id.fl_offer_or_shop, 5);
        idIndexMap.put(R.id.txtOfferPromoCode, 6);
        idIndexMap.put(R.id.btn_offer_shop_now, 7);
        idIndexMap.put(R.id.iv_copy_code, 8);
    }

    public long dirtyFlags = -1;

    public OfferBindingImpl(DataBindingComponent component, View root) {
        // Nine slots: index 0 for the root plus the eight ids mapped above.
        this(component, root, ViewDataBinding.mapBindings(
                component,
                root,
                9,
                null,
                idIndexMap
        ));
    }

    private OfferBindingImpl(DataBindingComponent component, View root, Object[] mapped) {
        super(component, root, 0,
                (Button) mapped[7],
                (FrameLayout) mapped[5],
                (ImageView) mapped[8],
                (LinearLayout) mapped[2],
                (TextView) mapped[4],
                (TextView) mapped[3],
                (TextView) mapped[1],
                (TextView) mapped[6]);

        rootLayout = (ConstraintLayout) mapped[0];
        // Clears the root's tag before this binding is stored under the dataBinding key.
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pending rebind only resets the flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings stays true from here until executeBindings runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object o) {
        // Accepts any id and keeps nothing.
        return true;
    }
}
