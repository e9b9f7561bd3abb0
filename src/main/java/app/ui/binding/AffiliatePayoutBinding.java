/*
 * Declares the binding for one affiliate payout row: the amount, status and date text views, plus
 * a payout model and a selection flag that subclasses receive through the two abstract setters.
 * inflate() builds it from the item_affiliate_payout layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;
import affiliate.dashboard.AffiliatePayoutModel;

public abstract class AffiliatePayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView amountText;
    @NonNull
    public final AppCompatTextView dateText;
    @Nullable
    public Boolean isSelected;
    @Nullable
    public AffiliatePayoutModel payoutItem;
    @NonNull
    public final AppCompatTextView statusText;

    /**
     * The second and third text view arguments go to statusText and then dateText, which is not
     * the order the fields are declared in, so callers must pass them that way.
     */
    public AffiliatePayoutBinding(Object obj, View view, int localFieldCount, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        super(obj, view, localFieldCount);
        this.amountText = appCompatTextView;
        this.statusText = appCompatTextView2;
        this.dateText = appCompatTextView3;
    }

    /**
     * The cast holds only while item_affiliate_payout is a data binding layout that produces this
     * class; the default binding component is used.
     */
    public static AffiliatePayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return (AffiliatePayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_affiliate_payout, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setIsSelected(Boolean bool);

    public abstract void setPayoutItem(AffiliatePayoutModel affiliatePayoutModel);
}
