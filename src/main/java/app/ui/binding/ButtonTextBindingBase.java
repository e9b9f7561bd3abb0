/*
 * Abstract data binding base for a layout with two buttons and a title; its constructor hands only
 * the root and the observed-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBindingBase extends ViewDataBinding {
  public ButtonTextBindingBase(Object bindingComponent, View root,
      int localFieldCount, Button rightButton, TextView title,
      Button leftButton) {
    super(bindingComponent, root, localFieldCount);
  }
}
