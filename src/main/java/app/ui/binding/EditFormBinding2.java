/*
 * Abstract binding for a form of six text inputs under an included toolbar layout, bound to a User
 * through setForm, which subclasses implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import api.model.User;

public abstract class EditFormBinding2 extends ViewDataBinding {

  public final EditText firstInput;

  public final EditText firstSelectInput;

  public final EditText fourthInput;

  public final EditText fifthInput;

  public final EditText sixthInput;

  public final EditText thirdInput;

  public final AvatarCardBinding toolbar;

  public User mForm;

  public EditFormBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , EditText firstInput, TextView firstLabel, EditText firstSelectInput, EditText fourthInput,
      EditText fifthInput, EditText sixthInput, TextView secondLabel, EditText thirdInput,
      AvatarCardBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstInput = firstInput;
    this.firstSelectInput = firstSelectInput;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.sixthInput = sixthInput;
    this.thirdInput = thirdInput;
    this.toolbar = toolbar;
    // The included toolbar is its own binding; setContainedBinding ties it to this one as a child
    // binding, and a null toolbar is left unregistered.
    if(toolbar != null) {
      setContainedBinding(this.toolbar);
    }
  }

  public abstract void setForm(User form);
}
