/*
 * Abstract binding holding one AppCompatImageView from its layout, set by the subclass constructor
 * and kept in a final public field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBinding extends ViewDataBinding {

  public final androidx.appcompat.widget.AppCompatImageView image;

  public SingleImageBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
