/*
 * Binds a screen holding a list, an included empty-state card and a progress bar to an
 * ActiveOfferAdapter. The adapter goes onto the list whenever it is set or the whole binding is
 * invalidated. State lives in one bitmask, dirtyFlags. setPollModel and the included card's change
 * callback set bits in it, invalidateAll resets it, and executeBindings reads and clears it under
 * the object's lock before touching views. The included card binding is invalidated, rebound and
 * given the lifecycle owner together with this one, so the two refresh as a pair.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.offers.ui.ActiveOfferAdapter;
import com.telnonex.R;

public class ActiveOffersBinding extends PollDataBinding {
    /**
     * The included empty-state layout hangs off view slot 0 and fills bindings slot 2. The size of
     * 4 matches the slot count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a change reported by the included card, bit 2 a new adapter and bit 4 a full
     * invalidation. The constructor's invalidateAll replaces the initial all-ones value with 4.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    static {
        sIncludes.setIncludes(0, new String[]{"active_offers_empty_state"}, new int[]{2}, new int[]{R.layout.active_offers_empty_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBarDialog, 3);
    }

    public ActiveOffersBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActiveOffersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the included card binding, slot 3 the progress bar and slot 1 the list. The 1
        // is the number of observed fields, matching the single case handled in onFieldChange.
        super(bindingComponent, root, 1, (ImageTextBinding) bindings[2], (ProgressBar) bindings[3], (RecyclerView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ActiveOfferAdapter activeOfferAdapter = this.pollModel;
        // Mask 6 covers bits 2 and 4, so the adapter is reinstalled after setPollModel or
        // invalidateAll but not after a card-only change (dirty 1, and 1 & 6 is 0). A null adapter
        // is applied as well, which detaches the list's previous one.
        if ((dirty & 6) != 0) {
            this.recyclerView.setAdapter(activeOfferAdapter);
        }
        // The included card is rebound on every pass, whichever bits were set.
        executeBindingsOn(this.cardView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A clean mask still reports pending work while the included card has unbound changes of
        // its own.
        return this.cardView.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.cardView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCardView((ImageTextBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeCardView(ImageTextBinding cardView, int fieldId) {
        // Only field id 0, a change to the card binding as a whole, marks this binding dirty; any
        // other field id is ignored and reported as unhandled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.cardView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setPollModel((ActiveOfferAdapter) variable);
        return true;
    }

    @Override
    public void setPollModel(ActiveOfferAdapter variable) {
        this.pollModel = variable;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
