/*
 * Abstract base binding for R.layout.dialog_payment_filter. It keeps public references to the
 * layout's buttons, radio controls, groups and text views, and offers bind() to attach a binding
 * to a view that is already inflated. The constructor hands the component, root and local field
 * count to ViewDataBinding, then copies its view arguments into final fields. The references are
 * fixed once set; a subclass supplies the actual views and any rebinding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public abstract class PaymentFilterDialogBinding extends ViewDataBinding {

    public final Group filterGroup;
    public final Button confirmButton;
    public final Button resetButton;
    public final ImageView closeButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView summaryText;
    public final RadioButton radioFirst;
    public final RadioGroup radioGroup;
    public final TextView labelText;
    public final RadioButton radioSecond;
    public final Group extraGroup;
    public final TextView hintText;
    public final TextView valueText;
    public final TextView footerText;
    public final TextView actionText;
    public final TextView infoText;

    public PaymentFilterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Group filterGroup
        , RadioButton optionRadio
        , Button confirmButton
        , Barrier actionBarrier
        , Button resetButton
        , ImageView closeButton
        , TextView titleText
        , TextView subtitleText
        , TextView priceText
        , TextView summaryText
        , RadioButton radioFirst
        , RadioGroup radioGroup
        , TextView labelText
        , RadioButton radioSecond
        , Group extraGroup
        , TextView expiryText
        , TextView validityText
        , TextView valueText
        , TextView footerText
        , TextView actionText
        , TextView infoText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterGroup = filterGroup;
        this.confirmButton = confirmButton;
        this.resetButton = resetButton;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.summaryText = summaryText;
        this.radioFirst = radioFirst;
        this.radioGroup = radioGroup;
        this.labelText = labelText;
        this.radioSecond = radioSecond;
        this.extraGroup = extraGroup;
        // hintText takes the validityText argument. Every other field takes the argument with the
        // same name.
        this.hintText = validityText;
        this.valueText = valueText;
        this.footerText = footerText;
        this.actionText = actionText;
        this.infoText = infoText;
    }

  /**
   * Gets the default DataBindingComponent and binds rootView with this layout id. The cast throws
   * ClassCastException if the result is a different binding type.
   */
  public static PaymentFilterDialogBinding bind(View rootView) {
    return (PaymentFilterDialogBinding) bind(
        androidx.databinding.DataBindingUtil.getDefaultComponent(), rootView, R.layout.dialog_payment_filter
    );
  }


}
