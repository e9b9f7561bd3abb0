/*
 * Binds one payment row to a MyPaymentModel.PaymentsItem, writing only the item's campaign title
 * into a single TextView. The icon, amount, date, button and barrier views are mapped but left
 * untouched. setProfile stores the item and sets bit 1, and invalidateAll sets bit 2.
 * executeBindings clears the mask under the lock and updates the text when either bit was set.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import api.model.MyPaymentModel;
import com.telnonex.R;
import com.telnonex.customviews.FlatButton;
import de.hdodenhof.circleimageview.CircleImageView;

public class InvoiceItemBinding extends AvatarButtonBinding {

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;
    /**
     * Views in slots 2 to 6 are found by id. Slots 0 and 1, the root and the title text, are found
     * through their binding tags, which the constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.rs, 3);
        sViewsWithIds.put(R.id.date, 4);
        sViewsWithIds.put(R.id.invoicebtn, 5);
        sViewsWithIds.put(R.id.brr_date_invoice, 6);
    }

    public InvoiceItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 is the number of view slots, 0 through 6, and there are no included layouts, hence
        // the null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private InvoiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Barrier) bindings[6], (TextView) bindings[4], (CircleImageView) bindings[2], (FlatButton) bindings[5], (TextView) bindings[3], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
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
        MyPaymentModel.PaymentsItem paymentsItem = this.mProfile;
        long itemDirty = dirty & 3;
        // A null item leaves the title null. When either bit is set, setText then empties the view
        // rather than keeping the previous row's title.
        String campaignTitle = (itemDirty == 0 || paymentsItem == null) ? null : paymentsItem.getCampaignTittle();
        if (itemDirty != 0) {
            TextViewBindingAdapter.setText(this.countText, campaignTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No child bindings or observed fields exist here (onFieldChange always returns
            // false), so the mask alone reports pending work.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 45 is accepted, and its value must be a MyPaymentModel.PaymentsItem or the cast
        // fails.
        if (45 != variableId) {
            return false;
        }
        setProfile((MyPaymentModel.PaymentsItem) variable);
        return true;
    }

    @Override
    public void setProfile(MyPaymentModel.PaymentsItem variable) {
        this.mProfile = variable;
        synchronized (this) {
            // Bit 1 together with mask 3 in executeBindings makes a new item, including null,
            // rewrite the title.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
}
