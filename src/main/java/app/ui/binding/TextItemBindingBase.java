/*
 * Abstract binding base for a text row that exposes its textView field to callers; the constructor
 * passes the root and field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBindingBase extends ViewDataBinding {
  public final TextView textView;

  public TextItemBindingBase(Object bindingComponent, View root,
      int localFieldCount, TextView labelText, TextView textView,
      View divider, ImageView iconImage) {
    super(bindingComponent, root, localFieldCount);
    this.textView = textView;
  }
}
