/*
 * Abstract binding base for an order summary row with five text views. The constructor stores
 * them, subclasses implement setItem, and the bound order is kept in the public mItem field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.config.RemoteConfigManager;
import affiliate.dashboard.AffiliateOrderData;

public abstract class SummaryTextBinding extends ViewDataBinding  {

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView amountText;
    public final TextView dateText;
    public final TextView statusText;
    /**
     * Public and unset in this class, which declares no setter for it.
     */
    public RemoteConfigManager mDataHolder;
    public AffiliateOrderData mItem;

    public SummaryTextBinding(Object bindingComponent, View root, int localFieldCount,
                                 TextView titleText, TextView subtitleText, TextView amountText, TextView dateText, TextView statusText) {

        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    public abstract void setItem(AffiliateOrderData item);


}
