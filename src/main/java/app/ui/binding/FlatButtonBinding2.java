/*
 * Abstract binding holding a single FlatButton view from its layout, passed in by a subclass
 * constructor and stored final.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnonex.customviews.FlatButton;

public abstract class FlatButtonBinding2 extends ViewDataBinding {

  public final FlatButton button;

  public FlatButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , FlatButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }
}
