/*
 * Binds a status screen that includes a progress_dialog layout but has no variables of its own.
 * The static tables tell mapBindings which slot receives the included binding and which ids fill
 * slots 3 to 13. The constructor passes the typed views to the superclass and tags root. The
 * remaining methods keep this binding and toolbarBinding in step: invalidation, pending checks,
 * execution and the lifecycle owner are all forwarded to it, and a change it reports marks bit
 * 0x1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.telnonex.R;

  public class StatusScreenBinding extends PaymentStatusBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 14 slots: the root at 0, the include's parent at 1, the included binding at 2 and the
        // ids at 3 to 13.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(14);
                String[] include0Layout = {"progress_dialog"};
                int include0Id = 2;
                // Index 1 is the view that contains the include. Its binding lands in slot 2 and
                // is inflated from R.layout.progress_dialog.
                sIncludes.setIncludes(1, include0Layout, new int[]{include0Id},
                new int[]{R.layout.progress_dialog});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_toolbar, 3);
        sViewsWithIds.put(R.id.imgvw_back, 4);
        sViewsWithIds.put(R.id.lav_status, 5);
        sViewsWithIds.put(R.id.imgvw_status, 6);
        sViewsWithIds.put(R.id.txtvw_status, 7);
        sViewsWithIds.put(R.id.txtvw_status_info_1, 8);
        sViewsWithIds.put(R.id.txtvw_status_info_2, 9);
        sViewsWithIds.put(R.id.txtvw_tap_to_retry, 10);
        sViewsWithIds.put(R.id.cl_retry, 11);
        sViewsWithIds.put(R.id.imgvw_retry, 12);
        sViewsWithIds.put(R.id.txtvw_retry, 13);
    }

    // views
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1;
    public StatusScreenBinding(DataBindingComponent bindingComponent,
                               View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private StatusScreenBinding(DataBindingComponent bindingComponent,
                                View root, Object[] bindings) {
        // There is one observed local field: id 0 is the included binding, which onFieldChange
        // handles.
        super(bindingComponent, root, 1,
                (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[3],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[12],
                (AppCompatImageView) bindings[6],
                (LottieAnimationView) bindings[5],
                (LinearLayoutBindingBase) bindings[2],
                (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[10]);
        this.contentLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Work pending in the included binding also counts as pending here.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Invalidating the include too makes the next pass rebind both layouts.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeTOOLBAR((LinearLayoutBindingBase) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeTOOLBAR(LinearLayoutBindingBase TOOLBAR, int fieldId) {
        // Only fieldId 0 marks 0x1 and reports the change as handled; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, though none is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // executeBindingsOn runs the included binding's pending work as part of this pass.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included layout observe lifecycle-aware data with the
        // same owner.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

}
