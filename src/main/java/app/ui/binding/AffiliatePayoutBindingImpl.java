/*
 * Data binding for one payout row. Each setter stores its value, sets its dirty bit under the
 * object lock and asks for a rebind; executeBindings later takes and clears the bits and writes
 * only the views whose inputs changed. The constructor maps the four tagged views, attaches this
 * binding to the root and starts with a full rebind.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import affiliate.dashboard.AffiliatePayoutModel;

/**
 * Binding for a payout row. The selected and payout variables drive three text views and the
 * visibility of the amount.
 */
public class AffiliatePayoutBindingImpl extends AffiliatePayoutBinding {

    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the
     * full-rebind bit.
     */
    public long dirtyFlags = -1;

    public AffiliatePayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // All 4 slots are tagged views (root plus three texts), so no id map is needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    // bindings holds the views found in the layout
    private AffiliatePayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields; with none registered, onFieldChange never
        // has anything to report.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Tags were only needed by mapBindings to find these views, so they are cleared once the
        // views are held.
        this.rootLayout.setTag(null);
        this.amountText.setTag(null);
        this.statusText.setTag(null);
        this.dateText.setTag(null);
        // Stores this binding on the root view so the library can find it again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced, not ORed; the full-rebind bit already covers any pending single
        // bits.
        synchronized (this) {
            // Flags: 0x1 is selected changed, 0x2 is payout changed, 0x4 is full rebind.
            dirtyFlags = 0x4L;
        }
        // Called outside the lock; the rebind runs later, not within this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the lock the setters use, so a bit set on another thread is seen.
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
        // Variable ids 39 and 46 must match the ids passed to notifyPropertyChanged in the
        // setters.
        if (39 == variableId) {
            // A value of another type throws ClassCastException here; null is accepted.
            setIsSelected((Boolean) variable);
        } else if (46 == variableId) {
            setPayoutItem((AffiliatePayoutModel) variable);
        } else {
            // False tells the caller this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsSelected(Boolean selected) {
        // The field is written before its bit, so a pass that takes the bit also reads the new
        // value.
        this.isSelected = selected;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setPayoutItem(AffiliatePayoutModel payout) {
        this.payoutItem = payout;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Example: setIsSelected(true) then setPayoutItem(p) before the pass leave 0x3, so one
        // pass writes the texts and the visibility.
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setter that runs during binding
            // then queues a fresh rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean selected = this.isSelected;
        AffiliatePayoutModel payout = this.payoutItem;
        // 0 is View.VISIBLE, the value written when selected is true.
        int amountVisibility = 0;
        // 0x5 means selected changed or full rebind. For example, flags 0x1 enter this branch but
        // flags 0x2 do not.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null selected unboxes to false, so the amount stays hidden.
            boolean selectedBoolean = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x5L) != 0) {
                // The 0x10 and 0x8 bits exist only in the local copy. They record which branch was
                // taken.
                dirtyFlags |= selectedBoolean ? 0x10L : 0x8L;
            }
            // the amount is only shown while selected
            if (!selectedBoolean) {
                amountVisibility = View.GONE;
            }
        }
        String payoutAmount = null;
        String payoutStatus = null;
        String payoutDate = null;
        // 0x6 means payout changed or full rebind. A null payout clears all three texts to null.
        if ((dirtyFlags & 0x6L) != 0 && payout != null) {
            // Example: timestamp goes to dateText, description to statusText and title to
            // amountText.
            payoutDate = payout.getTimeStamp();
            payoutStatus = payout.getDesc();
            payoutAmount = payout.getTitle();
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The binding adapter skips the write when the new text equals the one shown.
            TextViewBindingAdapter.setText(this.amountText, payoutAmount);
            TextViewBindingAdapter.setText(this.statusText, payoutStatus);
            TextViewBindingAdapter.setText(this.dateText, payoutDate);
        }
        // Visibility is written only when selected or a full rebind is involved. A payout-only
        // change leaves it untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            this.amountText.setVisibility(amountVisibility);
        }
    }
}
