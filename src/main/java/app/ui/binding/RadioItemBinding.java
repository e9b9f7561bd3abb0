/*
 * Binds a UserDetailItemItem's visibility flag to two radio buttons. radioButton is checked when
 * the flag is true and radioButton2 when it is false, so one of the two is checked after each
 * pass. The layout has several root views, and every one is tagged with this binding. setModel
 * sets bit 0x1 and schedules executeBindings, which snapshots and clears the flags before writing
 * both buttons.
 */
package app.ui.binding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import api.model.UserDetailItemItem;

public class RadioItemBinding extends RadioItemBaseBinding {

        // views
        public final LinearLayout rootLayout;
        public final RadioButton radioButton2;

        public long dirtyFlags = -1;

     public RadioItemBinding(DataBindingComponent bindingComponent,
                                View[] roots) {
            // Three slots: the root layout at 0 and the two buttons at 1 and 2. No include or id
            // table is passed.
            this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, null, null));
        }

     private RadioItemBinding(DataBindingComponent bindingComponent,
                                View[] roots, Object[] bindings) {
            // Only the first root becomes the binding's root view.
            super(bindingComponent, roots[0], 0,
                    (RadioButton) bindings[1]
            );
            this.radioButton.setTag(null);
            this.rootLayout = (LinearLayout) bindings[0];
            this.rootLayout.setTag(null);
            this.radioButton2 = (RadioButton) bindings[2];
            this.radioButton2.setTag(null);
            // Every root, not just roots[0], carries the binding tag, so the binding can be found
            // from any of them.
            for (View remView : roots) {
                remView.setTag(androidx.databinding.library.R.id.dataBinding, this);
            }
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
        public void invalidateAll() {
            synchronized (this) {
                dirtyFlags = 0x2L;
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
            // 26 is the id of the model variable; other ids return false.
            if (26 == variableId) {
                setModel((UserDetailItemItem) variable);
            } else {
                variableSet = false;
            }
            return variableSet;
        }

        @Override
        public void setModel(UserDetailItemItem Model) {
            this.mModel = Model;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // The bit is set before requestRebind, so the scheduled pass sees the new item.
            notifyPropertyChanged(26);
            super.requestRebind();
        }

        @Override
        public void executeBindings() {
            long dirtyFlags;
            synchronized (this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }
            UserDetailItemItem model = this.mModel;

            // Both values default to false before the read, so a null model leaves radioButton
            // unchecked and radioButton2 checked.
            boolean modelVisibility = false;
            boolean modelVisibilityInverseJava = false;

            if ((dirtyFlags & 0x3L) != 0) {

                        if (model != null) {
                            // read model.visibility
                            modelVisibility = model.getVisibility();
                        }


                    // read !model.visibility
                    modelVisibilityInverseJava = !modelVisibility;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // For example, a visibility of true checks radioButton and unchecks radioButton2.
                CompoundButtonBindingAdapter.setChecked(this.radioButton, modelVisibility);
                CompoundButtonBindingAdapter.setChecked(this.radioButton2, modelVisibilityInverseJava);
            }
    }
}
