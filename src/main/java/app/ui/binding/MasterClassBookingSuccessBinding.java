/*
 * Binds a booking success screen of twenty views found by id, with no variables and no bound
 * expressions. The views go straight to the superclass constructor. The only state here is the
 * dirty flag, which invalidateAll sets to 1 and executeBindings clears without touching a view, so
 * hasPendingBindings is true only between those calls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telnonex.R;

public class MasterClassBookingSuccessBinding extends BookingSuccessBinding {
    /**
     * Maps each of the twenty view ids to slots 1 through 20, leaving slot 0 for the root; the
     * slot numbers must match the indices read in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public MasterClassBookingSuccessBinding(DataBindingComponent bindingComponent, View base) {
        // Twenty-one slots: the root plus the twenty ids in sViewsWithIds.
        this(bindingComponent, base, ViewDataBinding.mapBindings(bindingComponent, base, 21, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private MasterClassBookingSuccessBinding(DataBindingComponent bindingComponent, View base, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the host details layout
        // from slot 3 comes before the toolbar from slot 1, and the three plain views come as
        // divider, first patch, then second patch.
        super(bindingComponent, base, 0,
                (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[1],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[15],
                (LottieAnimationView) bindings[13],
                (LottieAnimationView) bindings[14],
                (AppCompatTextView) bindings[19],
                (AppCompatTextView) bindings[20],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[18],
                (AppCompatTextView) bindings[17],
                (View) bindings[12],
                (View) bindings[10],
                (View) bindings[11]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared, since every other view is located by id.
        this.rootLayout.setTag(null);
        base.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false and never marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id by returning true without storing it.
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_toolbar, 1);
        sViewsWithIds.put(R.id.imgvw_back, 2);
        sViewsWithIds.put(R.id.cl_master_class_host_details, 3);
        sViewsWithIds.put(R.id.imgvw_host, 4);
        sViewsWithIds.put(R.id.txtvw_master_class_title, 5);
        sViewsWithIds.put(R.id.txtvw_host_name, 6);
        sViewsWithIds.put(R.id.txtvw_master_class_date, 7);
        sViewsWithIds.put(R.id.txtvw_master_class_duration, 8);
        sViewsWithIds.put(R.id.txtvw_master_class_platform, 9);
        sViewsWithIds.put(R.id.vw_patch_1, 10);
        sViewsWithIds.put(R.id.vw_patch_2, 11);
        sViewsWithIds.put(R.id.vw_divider, 12);
        sViewsWithIds.put(R.id.lav_confetti_status, 13);
        sViewsWithIds.put(R.id.lav_status, 14);
        sViewsWithIds.put(R.id.imgvw_success, 15);
        sViewsWithIds.put(R.id.txtvw_paid_booking_status, 16);
        sViewsWithIds.put(R.id.txtvw_username, 17);
        sViewsWithIds.put(R.id.txtvw_thanks, 18);
        sViewsWithIds.put(R.id.txtvw_booking_info, 19);
        sViewsWithIds.put(R.id.txtvw_cta, 20);
    }
}
