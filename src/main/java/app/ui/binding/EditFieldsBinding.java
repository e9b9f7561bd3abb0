/*
 * Abstract binding for a form with three EditText fields and an included AvatarCardBinding, plus a
 * ContactUsViewModel that subclasses set through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.account.ContactUsViewModel;

public abstract class EditFieldsBinding extends ViewDataBinding {

    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    public final AvatarCardBinding innerBinding;
    public ContactUsViewModel viewModel;

    public EditFieldsBinding(Object bindingComponent, View root, int localFieldCount, EditText firstInput, EditText inputField2, EditText thirdInput, AvatarCardBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = inputField2;
        this.thirdInput = thirdInput;
        this.innerBinding = toolbar;
        // Registers the included binding as contained in this one; a null binding skips this step
        // and leaves innerBinding null.
        if (this.innerBinding != null) { setContainedBinding(this.innerBinding);}
    }

    public abstract void setViewModel(ContactUsViewModel viewModel);
}
