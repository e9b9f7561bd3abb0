/*
 * Abstract data binding for the signup layout that keeps its form inputs, check boxes, gender
 * radio buttons and text views plus a view model slot; bind turns an inflated signup view into the
 * concrete binding through the library's default component.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.account.SignupViewModel;

import com.telnonex.R;

import androidx.databinding.DataBindingUtil;

public abstract class SignupBinding extends ViewDataBinding {
  public final Button submitButton;

  public final EditText nameInput;

  public final EditText emailInput;

  public final EditText passwordInput;

  public final CheckBox termsCheckBox;

  public final RadioButton maleRadio;

  public final RadioButton femaleRadio;

  public final TextView errorText;

  public final CheckBox newsletterCheckBox;

  public final TextView footerText;

  /**
   * Null until assigned; setViewModel is the declared setter for it.
   */
  public SignupViewModel mViewModel;

  public SignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText nameInput, EditText emailInput, EditText passwordInput,
      CheckBox termsCheckBox, RadioButton maleRadio, RadioButton femaleRadio, RadioGroup genderGroup,
      TextView errorText, CheckBox newsletterCheckBox, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.termsCheckBox = termsCheckBox;
    this.maleRadio = maleRadio;
    this.femaleRadio = femaleRadio;
    this.errorText = errorText;
    this.newsletterCheckBox = newsletterCheckBox;
    this.footerText = footerText;
  }

  public abstract void setViewModel(SignupViewModel viewModel);

  public static SignupBinding bind(View view) {
    // Delegates to the library with the default component and the signup layout id; the cast to
    // SignupBinding holds only when the returned binding was generated for that layout.
    return (SignupBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_signup);
  }
}
