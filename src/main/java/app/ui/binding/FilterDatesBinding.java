/*
 * Wires the payment filter dialog layout to its binding without any data expressions. The
 * constructor maps the inflated tree into a 22-slot array, hands the typed views to the superclass
 * and registers itself on the root view. The remaining methods only manage the dirtyFlags bit, so
 * a rebind does nothing but clear it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

    public class FilterDatesBinding extends PaymentFilterDialogBinding {

        /**
         * Maps each view id to its slot in the array built by mapBindings. Slots 1 to 21 are
         * listed here, and slot 0 holds the root layout.
         */
        public static final SparseIntArray sViewsWithIds;

        static {
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.title, 1);
            sViewsWithIds.put(R.id.closebtn, 2);
            sViewsWithIds.put(R.id.paymenttitle, 3);
            sViewsWithIds.put(R.id.paymentrg, 4);
            sViewsWithIds.put(R.id.all, 5);
            sViewsWithIds.put(R.id.pending, 6);
            sViewsWithIds.put(R.id.paid, 7);
            sViewsWithIds.put(R.id.durationtitle, 8);
            sViewsWithIds.put(R.id.from, 9);
            sViewsWithIds.put(R.id.to, 10);
            sViewsWithIds.put(R.id.telnonexDatePicker, 11);
            sViewsWithIds.put(R.id.affiliateDatePicker, 12);
            sViewsWithIds.put(R.id.tvFromDate, 13);
            sViewsWithIds.put(R.id.from_month, 14);
            sViewsWithIds.put(R.id.from_year, 15);
            sViewsWithIds.put(R.id.tvToDate, 16);
            sViewsWithIds.put(R.id.to_month, 17);
            sViewsWithIds.put(R.id.to_year, 18);
            sViewsWithIds.put(R.id.barrierDateSelection, 19);
            sViewsWithIds.put(R.id.clearbtn, 20);
            sViewsWithIds.put(R.id.applybtn, 21);
        }

        // views
        public final ConstraintLayout rootLayout;

        /**
         * Starts with every bit set, so the binding counts as pending until invalidateAll narrows
         * it to 0x1.
         */
        public long dirtyFlags = -1;

        public FilterDatesBinding(DataBindingComponent bindingComponent, View root) {
            // 22 slots cover the root at index 0 plus the 21 ids mapped above.
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
        }

        private FilterDatesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Arguments follow the superclass parameter order, not slot order. Slot 12
            // (affiliateDatePicker) goes first as a Group, and slot 5 (all) goes second as a
            // RadioButton.
            super(bindingComponent, root, 0, (Group) bindings[12],
                    (RadioButton) bindings[5], (Button) bindings[21],
                    (Barrier) bindings[19], (Button) bindings[20],
                    (ImageView) bindings[2], (TextView) bindings[8],
                    (TextView) bindings[9], (TextView) bindings[14],
                    (TextView) bindings[15], (RadioButton) bindings[7],
                    (RadioGroup) bindings[4], (TextView) bindings[3],
                    (RadioButton) bindings[6], (Group) bindings[11],
                    (TextView) bindings[1], (TextView) bindings[10],
                    (TextView) bindings[17], (TextView) bindings[18],
                    (TextView) bindings[13], (TextView) bindings[16]
            );
            this.rootLayout = (ConstraintLayout) bindings[0];
            this.rootLayout.setTag(null);
            // Registers this binding on root under the data binding id, so the binding can be
            // found again from the view.
            root.setTag(androidx.databinding.library.R.id.dataBinding, this);
            invalidateAll();
        }

        @Override
        public boolean hasPendingBindings() {
            // Reads dirtyFlags under the same lock that invalidateAll and executeBindings use to
            // write it.
            synchronized (this) {
                if (dirtyFlags != 0) {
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
            return false;
        }

        @Override
        public boolean setVariable(int variableId, Object variable) {
            // Every variable id is reported as set, yet nothing is stored.
            boolean variableSet = true;
            return variableSet;
        }

        @Override
        public void executeBindings() {
            synchronized (this) {
                // With no expressions to evaluate, clearing the flags is the whole rebind, and it
                // makes hasPendingBindings return false.
                this.dirtyFlags = 0;
            }
        }
    }
