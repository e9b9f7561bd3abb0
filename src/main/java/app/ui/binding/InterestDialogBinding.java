/*
 * Abstract binding for an interest filter dialog with cancel, confirm and close controls and a
 * RecyclerView of interests, whose FilterAdapter is passed through setInterest in a subclass. bind
 * wraps an already inflated dialog_interest view and returns it as this type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.FilterAdapter;
import com.telnonex.R;
import androidx.databinding.DataBindingUtil;

public abstract class InterestDialogBinding extends ViewDataBinding {

  public final Button cancelButton;

  public final Button confirmButton;

  public final ImageView closeIcon;

  public final RecyclerView interestList;

  /**
   * Public and read directly; no getter is declared for it.
   */
  public FilterAdapter mInterest;

  public InterestDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button cancelButton, Button confirmButton, ImageView closeIcon, RecyclerView interestList,
      TextView interestTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.closeIcon = closeIcon;
    this.interestList = interestList;
  }

  /**
   * Declared abstract, so the concrete binding decides how the adapter reaches interestList.
   */
  public abstract void setInterest(FilterAdapter interest);

  public static InterestDialogBinding bind(View view) {
    // Binds an existing view that must come from the dialog_interest layout; the binding component
    // is DataBindingUtil.getDefaultComponent().
    return (InterestDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_interest);
  }
}
