/*
 * Abstract binding base that holds a FlatButton and a PersonalDetailsAdapter variable; subclasses
 * implement setViewModel, the setter through which that variable is supplied.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.campaign.adapter.PersonalDetailsAdapter;

import com.telnonex.customviews.FlatButton;

public abstract class FlatButtonBindingBase extends ViewDataBinding {
  public final FlatButton button;

  public PersonalDetailsAdapter mViewModel;

  public FlatButtonBindingBase(Object bindingComponent, View root,
      int localFieldCount, FlatButton button) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
  }

  public abstract void setViewModel(PersonalDetailsAdapter viewModel);
}
